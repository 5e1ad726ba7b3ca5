/*
 * Compares holdings[0] with priceOf(2). Too little shows the "Hết tiền" alert. Otherwise a confirm
 * shows the price with Assets.currency: yes runs RepairAuraApply and no runs CancelRepairAura.
 */
package unnamed;

final class RepairAuraPrompt implements Callback {
   final Blacksmith panel;

   RepairAuraPrompt(Blacksmith panel) {
      this.panel = panel;
   }

   public final void run() {
      if (this.panel.game.player.holdings[0] < this.panel.game.player.priceOf(2)) {
         GameCanvas.alert("Hết tiền");
      } else {
         GameCanvas.confirm("Phí sửa chữa là " + this.panel.game.player.priceOf(2) + " " + Assets.currency, new RepairAuraApply(this), new CancelRepairAura(this));
      }
   }
}
