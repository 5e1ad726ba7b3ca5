package unnamed;

final class OptionZeroAction implements Callback {

  private GameConfig screen;

  OptionZeroAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(0);
  }
}
