/*
 * Callback that calls onEnter on whatever dialog GameCanvas currently holds.
 */
package unnamed;

final class CloseAllAction implements Callback {
   CloseAllAction(GameScreen screen) {
   }

   public final void run() {
      GameCanvas.dialog.onEnter();
   }
}
