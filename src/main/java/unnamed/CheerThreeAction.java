package unnamed;

final class CheerThreeAction implements Callback {
   private GameConfig screen;
   private final int amount;

   CheerThreeAction(GameConfig screen, int amount) {
      this.screen = screen;
      this.amount = amount;
   }

   public final void run() {
      GameConfig.castSkill(this.screen.hero, Assets.lookup(this.amount), 50);
   }
}
