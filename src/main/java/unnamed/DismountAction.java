package unnamed;

final class DismountAction implements Callback {

  private GameConfig screen;

  DismountAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(0);
  }
}
