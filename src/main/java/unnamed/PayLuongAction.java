package unnamed;

final class PayLuongAction implements Callback {
   private GameConfig screen;
   private final String text;

   PayLuongAction(GameConfig screen, String text) {
      this.screen = screen;
      this.text = text;
   }

   public final void run() {
      GameConfig.openInput(this.screen, 0, this.text, "NAP LƯỢNG");
   }
}
