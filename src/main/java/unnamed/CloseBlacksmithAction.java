package unnamed;

final class CloseBlacksmithAction implements Callback {
   CloseBlacksmithAction(Wrapper owner) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
