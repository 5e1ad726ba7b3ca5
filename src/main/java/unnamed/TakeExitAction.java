/*
 * Confirms and closes the dialog and clears lastExit. If either exitMapId or nextMapId is not -1,
 * it goes to exitMapId.
 */
package unnamed;

final class TakeExitAction implements Callback {
   private GameScreen screen;

   TakeExitAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.dialog.onEnter();
      GameCanvas.dialog.close();
      this.screen.lastExit = null;
      if (this.screen.exitMapId != -1 || this.screen.nextMapId != -1) {
         this.screen.goToMap(this.screen.exitMapId);
      }

   }
}
