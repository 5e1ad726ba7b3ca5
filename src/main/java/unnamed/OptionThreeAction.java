package unnamed;

final class OptionThreeAction implements Callback {

  private GameConfig screen;

  OptionThreeAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(3);
  }
}
