/*
 * Closes the help screen by showing the scene beneath again and discarding the help singleton.
 */
package unnamed;

final class HelpCloseAction implements Callback {

  private HelpScreen help;

  HelpCloseAction(HelpScreen help) {
    this.help = help;
  }

  public final void run() {
    GameCanvas.scene.onShow();
    this.help.lines = null;
    HelpScreen.resetInstance(null);
  }
}
