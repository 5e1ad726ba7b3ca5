/*
 * Callback that has the screen's sender send character action 2.
 */
package unnamed;

final class GreetAllAction implements Callback {

  private GameScreen screen;

  GreetAllAction(GameScreen screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(2);
  }
}
