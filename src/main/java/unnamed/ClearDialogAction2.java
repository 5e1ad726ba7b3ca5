package unnamed;

final class ClearDialogAction2 implements Callback {
   ClearDialogAction2(GameConfig screen) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
