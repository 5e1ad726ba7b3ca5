/*
 * Only clears the current popup; the action passed in is not kept.
 */
package unnamed;

final class DeclineTopUpPageAction implements Callback {
   DeclineTopUpPageAction(ServerLoginAction action) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
