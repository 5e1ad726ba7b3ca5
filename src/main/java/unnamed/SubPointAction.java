/*
 * Sends a -1 change for the stored point through the screen's sender, then clears the canvas
 * popup.
 */
package unnamed;

final class SubPointAction implements Callback {
   private GameScreen screen;
   private final short point;

   SubPointAction(GameScreen screen, short point) {
      this.screen = screen;
      this.point = point;
   }

   public final void run() {
      this.screen.sender.sendStatPoint(this.point, -1);
      GameCanvas.popup = null;
   }
}
