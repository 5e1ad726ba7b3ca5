/*
 * When run, asks the server to equip the stored shop item into the given slot; the panel argument
 * is not kept.
 */
package unnamed;

final class EquipItemAction implements Callback {

  private final ShopItem item;

  private final int slot;

  EquipItemAction(Panel panel, ShopItem item, int slot) {
    this.item = item;
    this.slot = slot;
  }

  public final void run() {
    GamePacketSender.getInstance().sendEquipItem(this.item.id, (byte) 0,
        (byte) this.slot, (short) 0);
  }
}
