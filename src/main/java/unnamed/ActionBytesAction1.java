package unnamed;

final class ActionBytesAction1 implements Callback {
   private GameConfig screen;
   private final byte[] bytes;

   ActionBytesAction1(GameConfig screen, byte[] bytes) {
      this.screen = screen;
      this.bytes = bytes;
   }

   public final void run() {
      this.screen.applyAction(1, this.bytes[this.bytes.length - 1], this.bytes[this.bytes.length - 2]);
   }
}
