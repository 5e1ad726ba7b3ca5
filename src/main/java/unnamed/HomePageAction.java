/*
 * Callback passing action 2 to the screen with the array's last byte, then its second-to-last.
 */
package unnamed;

final class HomePageAction implements Callback {
   private GameScreen screen;
   private final byte[] bytes;

   HomePageAction(GameScreen screen, byte[] bytes) {
      this.screen = screen;
      this.bytes = bytes;
   }

   public final void run() {
      // An array shorter than two bytes throws here.
      this.screen.applyAction(2, this.bytes[this.bytes.length - 1], this.bytes[this.bytes.length - 2]);
   }
}
