package unnamed;

final class HelpCloseAction implements Callback {

  private HelpScreen help;

  HelpCloseAction(HelpScreen help) {
    this.help = help;
  }

  public final void execute() {
    Effects.game.onShow();
    this.help.lines = null;
    help.resetInstance((HelpScreen) null);
  }
}
