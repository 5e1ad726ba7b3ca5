/*
 * Answers a quest prompt with choice 0. It passes the prompt's last byte and the byte before it to
 * the screen, so the array must hold at least two bytes.
 */
package unnamed;

final class AcceptQuestAction implements Callback {
   private GameScreen screen;
   private final byte[] bytes;

   AcceptQuestAction(GameScreen screen, byte[] bytes) {
      this.screen = screen;
      this.bytes = bytes;
   }

   public final void run() {
      this.screen.applyAction(0, this.bytes[this.bytes.length - 1], this.bytes[this.bytes.length - 2]);
   }
}
