/*
 * Puts the icon of a cheer of this amount, 30 plus the amount, on the selected player; an amount
 * of 4 shows icon 34.
 */
package unnamed;

final class CheerFourAction implements Callback {
   private GameScreen screen;
   private final int amount;

   CheerFourAction(GameScreen screen, int amount) {
      this.screen = screen;
      this.amount = amount;
   }

   public final void run() {
      GameScreen.showBuffIcon(this.screen.selectedPlayer, Assets.cheerIconId(this.amount), 50);
   }
}
