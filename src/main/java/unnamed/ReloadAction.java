package unnamed;

final class ReloadAction implements Callback {
   private GameConfig screen;

   ReloadAction(GameConfig screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.reset();
   }
}
