package unnamed;

final class RepairApplySlot2 implements Callback {
   private RepairPromptSlot2 prompt;

   RepairApplySlot2(RepairPromptSlot2 prompt) {
      this.prompt = prompt;
   }

   public final void run() {
      this.prompt.panel.game.player.statPoints[0] -= this.prompt.panel.game.player.priceOf(2);
      this.prompt.panel.game.sender.sendEquip(2);
      GameCanvas.closePopup();
   }
}
