package unnamed;

final class RepairApplySlot1 implements Callback {
   private RepairPromptSlot1 prompt;

   RepairApplySlot1(RepairPromptSlot1 prompt) {
      this.prompt = prompt;
   }

   public final void run() {
      this.prompt.panel.game.player.statPoints[0] -= this.prompt.panel.game.player.priceOf(0);
      this.prompt.panel.game.sender.sendEquip(1);
      GameCanvas.closePopup();
   }
}
