/*
 * Closes the blacksmith's menu by clearing the popup that GameCanvas shows.
 */
package unnamed;

final class CloseBlacksmithAction implements Callback {
   CloseBlacksmithAction(ArmorRepair owner) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
