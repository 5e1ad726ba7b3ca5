/*
 * Marks the selected player with the cheer icon of this amount, 30 plus the amount; an amount of 3
 * uses icon 33.
 */
package unnamed;

final class CheerThreeAction implements Callback {
   private GameScreen screen;
   private final int amount;

   CheerThreeAction(GameScreen screen, int amount) {
      this.screen = screen;
      this.amount = amount;
   }

   public final void run() {
      GameScreen.showBuffIcon(this.screen.selectedPlayer, Assets.cheerIconId(this.amount), 50);
   }
}
