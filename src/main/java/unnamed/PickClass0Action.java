/*
 * Menu choice for class 0: it sets the item list's selection to 0, loads classOptions entry 0 as
 * its items and shows it. That entry must exist.
 */
package unnamed;

import java.util.Vector;

final class PickClass0Action implements Callback {
   private ShowClassMenuAction parent;

   PickClass0Action(ShowClassMenuAction parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.screen.itemList.selected = 0;
      this.parent.screen.itemList.items = (Vector)GameScreen.classOptions.elementAt(0);
      this.parent.screen.itemList.show(14, false);
   }
}
