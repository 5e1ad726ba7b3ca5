/*
 * Runs after confirmation: sends the item's id with 1 through the packet sender, removes the item
 * from the shared inventory, then redraws.
 */
package unnamed;

final class DropItemAction implements Callback {

  private final ItemGroup item;

  DropItemAction(DropItemConfirmAction parent, ItemGroup item) {
    this.item = item;
  }

  public final void run() {
    GamePacketSender.getInstance().sendAttack(this.item.id, 1);
    ShopItem.inventory.removeElement(this.item);
    // The refresh comes after the removal so the redrawn screen no longer shows the item.
    GameCanvas.refreshScreen();
  }
}
