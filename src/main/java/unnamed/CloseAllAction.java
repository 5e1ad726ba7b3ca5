package unnamed;

final class CloseAllAction implements Callback {
   CloseAllAction(GameConfig screen) {
   }

   public final void run() {
      GameCanvas.dialog.onEnter();
   }
}
