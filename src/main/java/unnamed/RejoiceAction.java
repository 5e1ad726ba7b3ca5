/*
 * Sends character action 3 to the server through the screen's sender when run.
 */
package unnamed;

final class RejoiceAction implements Callback {

  private GameScreen screen;

  RejoiceAction(GameScreen screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(3);
  }
}
