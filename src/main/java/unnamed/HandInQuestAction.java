/*
 * Callback passing action 1 to the screen with the array's last byte, then its second-to-last.
 */
package unnamed;

final class HandInQuestAction implements Callback {
   private GameScreen screen;
   private final byte[] bytes;

   HandInQuestAction(GameScreen screen, byte[] bytes) {
      this.screen = screen;
      this.bytes = bytes;
   }

   public final void run() {
      // An array shorter than two bytes throws here.
      this.screen.applyAction(1, this.bytes[this.bytes.length - 1], this.bytes[this.bytes.length - 2]);
   }
}
