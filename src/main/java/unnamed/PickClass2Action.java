/*
 * Menu choice for class 2: it sets the item list's selection to 2, loads classOptions entry 2 as
 * its items and shows it. classOptions needs at least three entries.
 */
package unnamed;

import java.util.Vector;

final class PickClass2Action implements Callback {
   private ShowClassMenuAction parent;

   PickClass2Action(ShowClassMenuAction parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.screen.itemList.selected = 2;
      this.parent.screen.itemList.items = (Vector)GameScreen.classOptions.elementAt(2);
      this.parent.screen.itemList.show(14, false);
   }
}
