/*
 * Builds the shop menu from Assets.loadShop; when that returns null, nothing is shown.
 */
package unnamed;

import java.util.Vector;

final class ShowShopAction implements Callback {
   final GameScreen screen;

   ShowShopAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      ShopList data;
      if ((data = Assets.loadShop()) != null) {
         Vector items = new Vector();

         for(int i = 0; i < data.itemClasses.length; ++i) {
            int index = i;
            int classId = data.itemClasses[index];
            // Each button is labelled by ItemNames.labels at its class id, and its
            // BuyShopItemAction receives the whole list, the entry's index and that class id.
            items.addElement(new Button(ItemNames.labels[data.itemClasses[index]], new BuyShopItemAction(this, data, index, classId)));
         }

         GameCanvas.menu.show(items, 3);
      }
   }
}
