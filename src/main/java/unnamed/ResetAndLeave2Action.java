package unnamed;

final class ResetAndLeave2Action implements Callback {
   ResetAndLeave2Action(GameConfig screen) {
   }

   public final void run() {
      GameCanvas.popup = null;
      ServerList.getInstance().refresh();
      Lobby.getInstance().show();
   }
}
