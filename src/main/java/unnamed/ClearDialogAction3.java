package unnamed;

final class ClearDialogAction3 implements Callback {
   ClearDialogAction3(ServerLoginAction action) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
