/*
 * Asks the player to confirm dropping this item, handing GameCanvas.confirm a DropItemAction that
 * performs the drop.
 */
package unnamed;

final class DropItemConfirmAction implements Callback {

  private final ItemGroup items;

  DropItemConfirmAction(Panel panel, ItemGroup items) {
    this.items = items;
  }

  public final void run() {
    GameCanvas.confirm("Bạn có muốn bỏ vật phẩm này không ?",
        new DropItemAction(this, this.items));
  }
}
