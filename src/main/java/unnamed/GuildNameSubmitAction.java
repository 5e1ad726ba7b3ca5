/*
 * Reads the name typed into the shared input popup and, if it is not empty, closes the popup and
 * sends the chosen item id and that name to the server. It then runs the close button of the item
 * selection panel.
 */
package unnamed;

import java.io.IOException;

final class GuildNameSubmitAction implements Callback {

  private GuildNameDialogAction parent;

  private final short[] itemIds;

  private final int index;

  GuildNameSubmitAction(GuildNameDialogAction parent, short[] itemIds, int index) {
    this.parent = parent;
    this.itemIds = itemIds;
    this.index = index;
  }

  public final void run() {
    // Empty input leaves the popup open and sends nothing.
    if (!GameCanvas.inputPopup.inputField.getText().equals("")) {
      GameCanvas.closePopup();

      GamePacketSender sender = this.parent.screen.sender;
      short id = this.itemIds[index];
      String name = GameCanvas.inputPopup.inputField.getText();
      Message message = new Message((byte) -10);

      try {
        // The payload is the selected item id as a short, followed by the name as a UTF string.
        message.getOutput().writeShort(id);
        message.getOutput().writeUTF(name);
      } catch (IOException e) {
        ;
      }

      sender.connection.send(message);
      ItemSelectPanel.getInstance().closeButton.action.run();
    }
  }
}
