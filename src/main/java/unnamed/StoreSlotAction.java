/*
 * Sends sendStoreSlot with the slot and 1, then closes the popup; WithdrawSlotAction sends 0
 * instead.
 */
package unnamed;

final class StoreSlotAction implements Callback {
   private GameScreen screen;
   private final int slot;

   StoreSlotAction(GameScreen screen, int slot) {
      this.screen = screen;
      this.slot = slot;
   }

   public final void run() {
      this.screen.sender.sendStoreSlot(this.slot, 1);
      GameCanvas.closePopup();
   }
}
