package unnamed;

final class SetStateZeroAction implements Callback {
   private GameConfig screen;
   private final int slot;

   SetStateZeroAction(GameConfig screen, int slot) {
      this.screen = screen;
      this.slot = slot;
   }

   public final void run() {
      this.screen.sender.sendItemSlot(this.slot, 0);
      GameCanvas.closePopup();
   }
}
