/*
 * When run, it takes priceOf(0) from the player's holdings[0] locally, sends repair code 1 and
 * closes the popup.
 */
package unnamed;

final class RepairWeaponApply implements Callback {
   private RepairWeaponPrompt prompt;

   RepairWeaponApply(RepairWeaponPrompt prompt) {
      this.prompt = prompt;
   }

   public final void run() {
      this.prompt.panel.game.player.holdings[0] -= this.prompt.panel.game.player.priceOf(0);
      this.prompt.panel.game.sender.sendRepair(1);
      GameCanvas.closePopup();
   }
}
