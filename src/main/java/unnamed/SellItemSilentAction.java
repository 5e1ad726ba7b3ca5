/*
 * Sends the same request shape as SellItemAction, the first entry's id as a short, but under
 * message code 86 and without showing a wait message.
 */
package unnamed;

final class SellItemSilentAction implements Callback {

  private final ItemGroup items;

  SellItemSilentAction(Panel panel, ItemGroup items) {
    this.items = items;
  }

  public final void run() {
    GamePacketSender sender = GamePacketSender.getInstance();
    short id = ((IdRef) this.items.entries.elementAt(0)).id;
    Message message = new Message((byte) 86);

    try {
      message.getOutput().writeShort(id);
      sender.connection.send(message);
      message.close();
    } catch (Exception e) {
      ;
    }
  }
}
