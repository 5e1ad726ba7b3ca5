package unnamed;

final class CancelRepairSlot2 implements Callback {
   CancelRepairSlot2(RepairPromptSlot2 prompt) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
