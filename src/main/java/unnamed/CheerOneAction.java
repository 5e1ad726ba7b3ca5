package unnamed;

final class CheerOneAction implements Callback {
   private GameConfig screen;
   private final int amount;

   CheerOneAction(GameConfig screen, int amount) {
      this.screen = screen;
      this.amount = amount;
   }

   public final void run() {
      GameConfig.castSkill(this.screen.hero, Assets.lookup(this.amount), 50);
   }
}
