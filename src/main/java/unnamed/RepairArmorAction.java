/*
 * When run, it takes priceOf(1) from the player's holdings[0] locally, sends repair code 0 and
 * closes the popup.
 */
package unnamed;

final class RepairArmorAction implements Callback {
   private ArmorRepair owner;

   RepairArmorAction(ArmorRepair owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.blacksmith.game.player.holdings[0] -= this.owner.blacksmith.game.player.priceOf(1);
      this.owner.blacksmith.game.sender.sendRepair(0);
      GameCanvas.closePopup();
   }
}
