package unnamed;

final class RepairAuraApply implements Callback {
   private RepairAuraPrompt prompt;

   RepairAuraApply(RepairAuraPrompt prompt) {
      this.prompt = prompt;
   }

   public final void run() {
      this.prompt.panel.game.player.statPoints[0] -= this.prompt.panel.game.player.priceOf(2);
      this.prompt.panel.game.sender.sendEquip(2);
      GameCanvas.closePopup();
   }
}
