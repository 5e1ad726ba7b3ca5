/*
 * Compares holdings[0] with priceOf(0). Too little shows the "Hết tiền" alert. Otherwise a confirm
 * shows the price with Assets.currency: yes runs RepairWeaponApply and no runs CancelRepairWeapon.
 */
package unnamed;

final class RepairWeaponPrompt implements Callback {
   final Blacksmith panel;

   RepairWeaponPrompt(Blacksmith panel) {
      this.panel = panel;
   }

   public final void run() {
      if (this.panel.game.player.holdings[0] < this.panel.game.player.priceOf(0)) {
         GameCanvas.alert("Hết tiền");
      } else {
         GameCanvas.confirm("Phí sửa chữa là " + this.panel.game.player.priceOf(0) + " " + Assets.currency, new RepairWeaponApply(this), new CancelRepairWeapon(this));
      }
   }
}
