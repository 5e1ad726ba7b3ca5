/*
 * Menu choice for class 1: it sets the item list's selection to 1, loads classOptions entry 1 as
 * its items and shows it. classOptions needs at least two entries.
 */
package unnamed;

import java.util.Vector;

final class PickClass1Action implements Callback {
   private ShowClassMenuAction parent;

   PickClass1Action(ShowClassMenuAction parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.screen.itemList.selected = 1;
      this.parent.screen.itemList.items = (Vector)GameScreen.classOptions.elementAt(1);
      this.parent.screen.itemList.show(14, false);
   }
}
