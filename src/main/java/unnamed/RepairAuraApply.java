/*
 * When run, it takes priceOf(2) from the player's holdings[0] locally, sends repair code 2 and
 * closes the popup.
 */
package unnamed;

final class RepairAuraApply implements Callback {
   private RepairAuraPrompt prompt;

   RepairAuraApply(RepairAuraPrompt prompt) {
      this.prompt = prompt;
   }

   public final void run() {
      this.prompt.panel.game.player.holdings[0] -= this.prompt.panel.game.player.priceOf(2);
      this.prompt.panel.game.sender.sendRepair(2);
      GameCanvas.closePopup();
   }
}
