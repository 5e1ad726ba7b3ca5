/*
 * Menu choice for class 4: it sets the item list's selection to 4, loads classOptions entry 4 as
 * its items and shows it. classOptions needs at least five entries.
 */
package unnamed;

import java.util.Vector;

final class PickClass4Action implements Callback {
   private ShowClassMenuAction parent;

   PickClass4Action(ShowClassMenuAction parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.screen.itemList.selected = 4;
      this.parent.screen.itemList.items = (Vector)GameScreen.classOptions.elementAt(4);
      this.parent.screen.itemList.show(14, false);
   }
}
