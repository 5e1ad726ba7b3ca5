/*
 * Cancels the panel's menu by clearing the popup that GameCanvas shows.
 */
package unnamed;

final class CancelPanelMenuAction implements Callback {

  CancelPanelMenuAction(Panel panel) {
  }

  public final void run() {
    GameCanvas.popup = null;
  }
}
