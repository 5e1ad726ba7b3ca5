package unnamed;

final class GreetAllAction implements Callback {

  private GameConfig screen;

  GreetAllAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(2);
  }
}
