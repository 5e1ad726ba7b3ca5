/*
 * Shows the "Xin chờ.." wait, clears the fighter's buffs and then asks the server for a refresh.
 */
package unnamed;

final class ReturnToVillageAction implements Callback {
   private Fighter owner;

   ReturnToVillageAction(Fighter owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.showWait("Xin chờ..", true);
      this.owner.clearBuffs();
      GamePacketSender.getInstance().sendRefresh();
   }
}
