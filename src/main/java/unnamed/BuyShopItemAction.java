/*
 * Buys the item at this index if the player's first holding covers its price; otherwise it shows
 * an alert and sends nothing.
 */
package unnamed;

final class BuyShopItemAction implements Callback {
   private ShowShopAction parent;
   private final ShopList menuData;
   private final int index;
   private final int classId;

   BuyShopItemAction(ShowShopAction parent, ShopList menuData, int index, int classId) {
      this.parent = parent;
      this.menuData = menuData;
      this.index = index;
      this.classId = classId;
   }

   public final void run() {
      // A price equal to the holding is allowed, so a price of 50 with 50 held still buys the
      // item.
      if (this.menuData.prices[this.index] > this.parent.screen.player.holdings[0]) {
         GameCanvas.alert("Không còn đủ tiền");
      } else {
         this.parent.screen.buyItem(this.classId);
      }
   }
}
