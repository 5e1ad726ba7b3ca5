package unnamed;

final class ClearDepositAction implements Callback {
   private GameConfig screen;

   ClearDepositAction(GameConfig screen) {
      this.screen = screen;
   }

   public final void run() {
      DepositPanel.getInstance().addEntry("", ((Fighter)this.screen.hero).name);
      DepositPanel.getInstance().select(((Fighter)this.screen.hero).name);
      DepositPanel.getInstance().refresh();
   }
}
