package unnamed;

final class SitDownAction implements Callback {

  private GameConfig screen;

  SitDownAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(1);
  }
}
