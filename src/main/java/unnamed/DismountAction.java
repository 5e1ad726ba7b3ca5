/*
 * Asks the server, through the screen's sender, for character action 0.
 */
package unnamed;

final class DismountAction implements Callback {

  private GameScreen screen;

  DismountAction(GameScreen screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendCharacterAction(0);
  }
}
