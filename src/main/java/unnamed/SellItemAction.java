/*
 * Asks the server to sell an item group by sending the id of the group's first entry under message
 * code 78, then shows a wait message.
 */
package unnamed;

import java.io.IOException;

final class SellItemAction implements Callback {

  private final ItemGroup items;

  SellItemAction(Panel panel, ItemGroup items) {
    this.items = items;
  }

  public final void run() {
    // The group must hold at least one entry; only the first entry's id is sent.
    IdRef entry = (IdRef) this.items.entries.elementAt(0);
    GamePacketSender sender = GamePacketSender.getInstance();
    short id = entry.id;
    Message message = new Message((byte) 78);

    try {
      message.getOutput().writeShort(id);
      sender.connection.send(message);
      message.close();
    } catch (IOException e) {
      ;
    }

    GameCanvas.showWait("Đang bán..", true);
  }
}
