/*
 * Asks the player to confirm dropping all of an item, handing GameCanvas.confirm a
 * DiscardItemAction built for the same item.
 */
package unnamed;

final class DiscardItemConfirmAction implements Callback {

  private final ItemGroup item;

  DiscardItemConfirmAction(Panel panel, ItemGroup item) {
    this.item = item;
  }

  public final void run() {
    GameCanvas.confirm("Bạn có muốn bỏ hết vật phẩm này không ?",
        new DiscardItemAction(this, this.item));
  }
}
