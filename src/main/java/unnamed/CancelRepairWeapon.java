/*
 * Cancels the weapon repair prompt by clearing the popup that GameCanvas shows.
 */
package unnamed;

final class CancelRepairWeapon implements Callback {
   CancelRepairWeapon(RepairWeaponPrompt prompt) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
