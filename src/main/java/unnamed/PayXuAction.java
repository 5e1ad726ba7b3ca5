/*
 * Opens GameScreen's input box for this screen, passing 0, the stored text and a fixed title.
 */
package unnamed;

final class PayXuAction implements Callback {
   private GameScreen screen;
   private final String text;

   PayXuAction(GameScreen screen, String text) {
      this.screen = screen;
      this.text = text;
   }

   public final void run() {
      GameScreen.openInput(this.screen, 0, this.text, "NẠP XU");
   }
}
