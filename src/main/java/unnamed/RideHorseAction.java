/*
 * Sends an equip request carrying the item's itemId and the slot, narrowed to a byte, with the
 * other two fields zero.
 */
package unnamed;

final class RideHorseAction implements Callback {

  private final Actor item;

  private final int slot;

  RideHorseAction(Panel panel, Actor item, int slot) {
    this.item = item;
    this.slot = slot;
  }

  public final void run() {
    GamePacketSender.getInstance().sendEquipItem(this.item.itemId, (byte) 0,
        (byte) this.slot, (short) 0);
  }
}
