/*
 * Opens GameScreen's input for the "NAP LƯỢNG" top-up, passing 0 and the stored text.
 */
package unnamed;

final class PayLuongAction implements Callback {
   private GameScreen screen;
   private final String text;

   PayLuongAction(GameScreen screen, String text) {
      this.screen = screen;
      this.text = text;
   }

   public final void run() {
      GameScreen.openInput(this.screen, 0, this.text, "NAP LƯỢNG");
   }
}
