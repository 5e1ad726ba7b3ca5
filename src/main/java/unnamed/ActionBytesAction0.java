package unnamed;

final class ActionBytesAction0 implements Callback {
   private GameConfig screen;
   private final byte[] bytes;

   ActionBytesAction0(GameConfig screen, byte[] bytes) {
      this.screen = screen;
      this.bytes = bytes;
   }

   public final void run() {
      this.screen.applyAction(0, this.bytes[this.bytes.length - 1], this.bytes[this.bytes.length - 2]);
   }
}
