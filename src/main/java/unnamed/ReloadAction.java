/*
 * Callback that calls reset on the screen it was built with.
 */
package unnamed;

final class ReloadAction implements Callback {
   private GameScreen screen;

   ReloadAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.reset();
   }
}
