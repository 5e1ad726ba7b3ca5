/*
 * Sends sendAttack with the slot and -1, then drops the popup by setting it to null directly.
 */
package unnamed;

final class SellPotionAction implements Callback {
   private GameScreen screen;
   private final int slot;

   SellPotionAction(GameScreen screen, int slot) {
      this.screen = screen;
      this.slot = slot;
   }

   public final void run() {
      this.screen.sender.sendAttack(this.slot, -1);
      GameCanvas.popup = null;
   }
}
