package unnamed;

final class CheerTwoAction implements Callback {
   private GameConfig screen;
   private final int amount;

   CheerTwoAction(GameConfig screen, int amount) {
      this.screen = screen;
      this.amount = amount;
   }

   public final void run() {
      GameConfig.castSkill(this.screen.hero, Assets.lookup(this.amount), 50);
   }
}
