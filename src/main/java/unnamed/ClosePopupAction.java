package unnamed;

final class ClosePopupAction implements Callback {
   ClosePopupAction(GameConfig screen) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
