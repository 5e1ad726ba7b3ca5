/*
 * Builds message 107 from the stored slot and serial plus the trimmed text of both input fields,
 * and sends it. It then shows a fixed alert whether or not sending threw.
 */
package unnamed;

final class SendCardInfoAction implements Callback {
   private GameScreen screen;
   private final int slot;
   private final String serial;
   private final InputField serialField;
   private final InputField codeField;

   SendCardInfoAction(GameScreen screen, int slot, String serial, InputField serialField, InputField codeField) {
      this.screen = screen;
      this.slot = slot;
      this.serial = serial;
      this.serialField = serialField;
      this.codeField = codeField;
   }

   public final void run() {
      GamePacketSender sender = this.screen.sender;
      // Trimming drops leading and trailing spaces, so " 12345 " typed into a field goes out as
      // "12345".
      String serialText = this.serialField.getText().trim();
      String codeText = this.codeField.getText().trim();
      Message message = new Message((byte)107);

      try {
         message.getOutput().writeByte(slot);
         message.getOutput().writeUTF(serial);
         message.getOutput().writeUTF(serialText);
         message.getOutput().writeUTF(codeText);
         sender.connection.send(message);
      } catch (Exception e) {
      }

      GameCanvas.alert("Đã gửi thông tin nạp");
   }
}
