/*
 * Shows a wait notice, then has the shared sender send a refresh.
 */
package unnamed;

final class ShowWaitingAction implements Callback {
   ShowWaitingAction(GameScreen screen) {
   }

   public final void run() {
      GameCanvas.showWait("Xin chờ..", true);
      GamePacketSender.getInstance().sendRefresh();
   }
}
