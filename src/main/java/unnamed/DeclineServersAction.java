/*
 * Closes the popup, refreshes the server list and shows the lobby.
 */
package unnamed;

final class DeclineServersAction implements Callback {
   DeclineServersAction(GameScreen screen) {
   }

   public final void run() {
      GameCanvas.popup = null;
      ServerList.getInstance().refresh();
      Lobby.getInstance().show();
   }
}
