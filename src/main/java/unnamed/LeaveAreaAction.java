/*
 * Resets the player's battle state and the scene view, sends sendSetLevel(0, 0, 3), then closes
 * the popup.
 */
package unnamed;

final class LeaveAreaAction implements Callback {

  LeaveAreaAction(Panel panel) {
  }

  public final void run() {
    GameCanvas.scene.player.resetBattle();
    GameCanvas.scene.resetView();
    GamePacketSender.getInstance().sendSetLevel(0, 0, 3);
    GameCanvas.closePopup();
  }
}
