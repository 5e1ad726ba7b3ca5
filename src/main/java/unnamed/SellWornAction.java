/*
 * Sends message 28 with the item's id written as a short, then shows the "Đang bán.." wait.
 */
package unnamed;

import java.io.IOException;

final class SellWornAction implements Callback {

  private final Item item;

  SellWornAction(Panel panel, Item item) {
    this.item = item;
  }

  public final void run() {
    GamePacketSender sender = GamePacketSender.getInstance();
    short id = this.item.id;
    Message message = new Message((byte) 28);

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
