/*
 * Cancels the aura repair prompt by clearing the popup that GameCanvas shows.
 */
package unnamed;

final class CancelRepairAura implements Callback {
   CancelRepairAura(RepairAuraPrompt prompt) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
