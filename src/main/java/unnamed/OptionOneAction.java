package unnamed;

final class OptionOneAction implements Callback {

  private GameConfig screen;

  OptionOneAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(1);
  }
}
