package unnamed;

final class CancelRepairSlot1 implements Callback {
   CancelRepairSlot1(RepairPromptSlot1 prompt) {
   }

   public final void run() {
      GameCanvas.popup = null;
   }
}
