package unnamed;

final class ClearDialogAction implements Callback {
   ClearDialogAction(Wrapper owner) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
