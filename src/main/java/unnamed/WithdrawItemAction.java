/*
 * Sends a take-back request with the stored type, flag and id, then closes the popup.
 */
package unnamed;

final class WithdrawItemAction implements Callback {
   private GameScreen screen;
   private final int storedType;
   private final int storedFlag;
   private final short storedId;

   WithdrawItemAction(GameScreen screen, int storedType, int storedFlag, short storedId) {
      this.screen = screen;
      this.storedType = storedType;
      this.storedFlag = storedFlag;
      this.storedId = storedId;
   }

   public final void run() {
      try {
         this.screen.sender.sendTakeBack(this.storedType, this.storedFlag, this.storedId);
         GameCanvas.closePopup();
      } catch (Exception e) {
         System.out.println("LOI DOC CHARID TRONG LISETDEPOSITEITEM");
      }
   }
}
