/*
 * Sends sendStoreSlot with the slot and 0, then closes the popup; StoreSlotAction sends 1.
 */
package unnamed;

final class WithdrawSlotAction implements Callback {
   private GameScreen screen;
   private final int slot;

   WithdrawSlotAction(GameScreen screen, int slot) {
      this.screen = screen;
      this.slot = slot;
   }

   public final void run() {
      this.screen.sender.sendStoreSlot(this.slot, 0);
      GameCanvas.closePopup();
   }
}
