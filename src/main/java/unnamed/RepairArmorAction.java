package unnamed;

final class RepairArmorAction implements Callback {
   private ArmorRepair owner;

   RepairArmorAction(ArmorRepair owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.ref.game.player.statPoints[0] -= this.owner.ref.game.player.priceOf(1);
      this.owner.ref.game.sender.sendEquip(0);
      GameCanvas.closePopup();
   }
}
