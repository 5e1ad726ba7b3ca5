/*
 * Callback that sends a travel request for the chosen destination, then refreshes the screen,
 * reloads assets and records the destination's name.
 */
package unnamed;

final class GuideTravelAction implements Callback {
   private final short[] triples;
   private final int index;
   private final String[] names;

   GuideTravelAction(GameScreen screen, short[] triples, int index, String[] names) {
      this.triples = triples;
      this.index = index;
      this.names = names;
   }

   public final void run() {
      // triples holds three shorts per destination, so index 2 reads elements 6, 7 and 8.
      GamePacketSender.getInstance().sendTravel(this.triples[this.index * 3], this.triples[this.index * 3 + 1], this.triples[this.index * 3 + 2]);
      ScreenManager.getInstance().refresh();
      Assets.reload();
      GameScreen.destinationName = this.names[this.index];
   }
}
