package unnamed;

final class SetStateOneAction implements Callback {
   private GameConfig screen;
   private final int slot;

   SetStateOneAction(GameConfig screen, int slot) {
      this.screen = screen;
      this.slot = slot;
   }

   public final void run() {
      this.screen.sender.sendItemSlot(this.slot, 1);
      GameCanvas.closePopup();
   }
}
