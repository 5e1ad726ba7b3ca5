/*
 * Callback that shows the screen's item list with arguments 15 and false, then sets the list's
 * mode to 1.
 */
package unnamed;

final class EnableRetryAction implements Callback {
   private GameScreen screen;

   EnableRetryAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.itemList.show(15, false);
      this.screen.itemList.mode = 1;
   }
}
