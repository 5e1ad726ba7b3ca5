package unnamed;

final class PayXuAction implements Callback {
   private GameConfig screen;
   private final String text;

   PayXuAction(GameConfig screen, String text) {
      this.screen = screen;
      this.text = text;
   }

   public final void run() {
      GameConfig.openInput(this.screen, 0, this.text, "NẠP XU");
   }
}
