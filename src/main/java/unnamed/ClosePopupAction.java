/*
 * Closes whatever popup is open by clearing GameCanvas.popup.
 */
package unnamed;

final class ClosePopupAction implements Callback {
   ClosePopupAction(GameScreen screen) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
