package unnamed;

final class RejoiceAction implements Callback {

  private GameConfig screen;

  RejoiceAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(3);
  }
}
