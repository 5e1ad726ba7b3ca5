package unnamed;

final class ChargeOneAction implements Callback {
   private GameConfig screen;
   private final int amount;

   ChargeOneAction(GameConfig screen, int amount) {
      this.screen = screen;
      this.amount = amount;
   }

   public final void run() {
      GameConfig.castSkill(this.screen.hero, Assets.lookup(this.amount), 50);
   }
}
