/*
 * Sells equipment locally: it removes the item entry from the panel's equipment list, but credits
 * the price of the second Sellable, sold, to the player's first holding.
 */
package unnamed;

final class SellEquipmentAction implements Callback {

  private Panel panel;

  private final Sellable item;

  private final Sellable sold;

  SellEquipmentAction(Panel panel, Sellable item, Sellable sold) {
    this.panel = panel;
    this.item = item;
    this.sold = sold;
  }

  public final void run() {
    this.panel.equipment.removeElement(this.item);
    GameCanvas.scene.player.holdings[0] += this.sold.price;
    GameCanvas.refreshScreen();
  }
}
