/*
 * Sends character action 1 to the server through the screen's sender when run.
 */
package unnamed;

final class SitDownAction implements Callback {

  private GameScreen screen;

  SitDownAction(GameScreen screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(1);
  }
}
