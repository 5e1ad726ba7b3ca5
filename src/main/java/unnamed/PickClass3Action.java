/*
 * Menu choice for class 3: it sets the item list's selection to 3, loads classOptions entry 3 as
 * its items and shows it. classOptions needs at least four entries.
 */
package unnamed;

import java.util.Vector;

final class PickClass3Action implements Callback {
   private ShowClassMenuAction parent;

   PickClass3Action(ShowClassMenuAction parent) {
      this.parent = parent;
   }

   public final void run() {
      this.parent.screen.itemList.selected = 3;
      this.parent.screen.itemList.items = (Vector)GameScreen.classOptions.elementAt(3);
      this.parent.screen.itemList.show(14, false);
   }
}
