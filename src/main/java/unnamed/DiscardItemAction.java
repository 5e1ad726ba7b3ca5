/*
 * Drops a bag stack: sends its id to the server, takes the stack out of the shared inventory, then
 * repaints the screen.
 */
package unnamed;

final class DiscardItemAction implements Callback {

    private final ItemGroup item;

    DiscardItemAction(DiscardItemConfirmAction parent, ItemGroup item) {
        this.item = item;
    }

    public final void run() {
        GamePacketSender.getInstance().sendDrop(this.item.id);
        ShopItem.inventory.removeElement(this.item);
        GameCanvas.refreshScreen();
    }
}
