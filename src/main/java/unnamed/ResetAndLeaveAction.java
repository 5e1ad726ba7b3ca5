/*
 * Closes the popup, refreshes the server list singleton, then shows the lobby.
 */
package unnamed;

final class ResetAndLeaveAction implements Callback {
   ResetAndLeaveAction(GameScreen screen) {
   }

   public final void run() {
      GameCanvas.popup = null;
      ServerList.getInstance().refresh();
      Lobby.getInstance().show();
   }
}
