package unnamed;

final class WithdrawItemAction implements Callback {
   private GameScreen screen;
   private final int param1;
   private final int param2;
   private final short param3;

   WithdrawItemAction(GameScreen screen, int param1, int param2, short param3) {
      this.screen = screen;
      this.param1 = param1;
      this.param2 = param2;
      this.param3 = param3;
   }

   public final void run() {
      try {
         this.screen.sender.sendTakeBack(this.param1, this.param2, this.param3);
         GameCanvas.closePopup();
      } catch (Exception e) {
         System.out.println("LOI DOC CHARID TRONG LISETDEPOSITEITEM");
      }
   }
}
