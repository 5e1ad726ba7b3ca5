/*
 * Buys the potion in the stored slot by sending it through sendAttack with kind 1, then closes the
 * popup.
 */
package unnamed;

final class BuyPotionAction implements Callback {
   private GameScreen screen;
   private final int slot;

   BuyPotionAction(GameScreen screen, int slot) {
      this.screen = screen;
      this.slot = slot;
   }

   public final void run() {
      this.screen.sender.sendAttack(this.slot, 1);
      GameCanvas.popup = null;
   }
}
