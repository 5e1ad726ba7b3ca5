package unnamed;

final class ResetWaitAction implements Callback {
   private Fighter owner;

   ResetWaitAction(Fighter owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.showWait("Xin chờ..", true);
      this.owner.clearBuffs();
      GamePacketSender.getInstance().sendRefresh();
   }
}
