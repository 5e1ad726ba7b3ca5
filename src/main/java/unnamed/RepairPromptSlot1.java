package unnamed;

final class RepairPromptSlot1 implements Callback {
   final GameRef panel;

   RepairPromptSlot1(GameRef panel) {
      this.panel = panel;
   }

   public final void run() {
      if (this.panel.game.player.statPoints[0] < this.panel.game.player.priceOf(0)) {
         GameCanvas.alert("Hết tiền");
      } else {
         GameCanvas.confirm("Phí sửa chữa là " + this.panel.game.player.priceOf(0) + " " + Assets.currency, new RepairApplySlot1(this), new CancelRepairSlot1(this));
      }
   }
}
