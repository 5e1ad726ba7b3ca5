/*
 * Sells a collectable locally: it removes the item from the panel's list and adds its sellPrice to
 * the player's first holding, without any server message.
 */
package unnamed;

final class SellCollectableAction implements Callback {

  private Panel panel;

  private final Item item;

  SellCollectableAction(Panel panel, Item item) {
    this.panel = panel;
    this.item = item;
  }

  public final void run() {
    this.panel.collectables.removeElement(this.item);
    GameCanvas.scene.player.holdings[0] += this.item.info.sellPrice;
    GameCanvas.refreshScreen();
  }
}
