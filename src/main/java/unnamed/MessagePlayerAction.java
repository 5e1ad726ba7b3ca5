package unnamed;

final class MessagePlayerAction implements Callback {
   private GameConfig screen;

   MessagePlayerAction(GameConfig screen) {
      this.screen = screen;
   }

   public final void run() {
      DepositPanel.getInstance().addEntry("", ((Fighter)this.screen.hero).name);
      DepositPanel.getInstance().select(((Fighter)this.screen.hero).name);
      DepositPanel.getInstance().refresh();
   }
}
