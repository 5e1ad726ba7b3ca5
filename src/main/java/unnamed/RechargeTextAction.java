package unnamed;

final class RechargeTextAction implements Callback {
   private GameConfig screen;
   private final String text;

   RechargeTextAction(GameConfig screen, String text) {
      this.screen = screen;
      this.text = text;
   }

   public final void run() {
      GameConfig.openInput(this.screen, 0, this.text, "NAP LƯỢNG");
   }
}
