package unnamed;

final class TakeExitAction implements Callback {
   private GameScreen screen;

   TakeExitAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameCanvas.dialog.onEnter();
      GameCanvas.dialog.close();
      this.screen.pending = null;
      if (this.screen.mapId != -1 || this.screen.nextMapId != -1) {
         this.screen.goToMap(this.screen.mapId);
      }

   }
}
