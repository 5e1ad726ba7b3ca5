package unnamed;

final class OptionTwoAction implements Callback {

  private GameConfig screen;

  OptionTwoAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(2);
  }
}
