package unnamed;

import java.io.IOException;

final class SellArmorAction implements Callback {

  private final Item item;

  SellArmorAction(Panel panel, Item item) {
    this.item = item;
  }

  public final void execute() {
    GamePacketSender instance = GamePacketSender.getInstance();
    short id = this.item.id;
    GamePacketSender sender = instance;
    Message message = new Message((byte) 28);

    try {
      message.out().writeShort(id);
      sender.connection.send(message);
      message.finish();
    } catch (IOException e) {
      ;
    }

    Effects.showWait("Đang bán..", true);
  }
}
