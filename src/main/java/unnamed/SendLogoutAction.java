/*
 * Sends an empty message 81 through the screen's sender, then shows a wait notice with flag true,
 * even if sending failed.
 */
package unnamed;

final class SendLogoutAction implements Callback {
   private GameScreen screen;

   SendLogoutAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GamePacketSender sender = this.screen.sender;
      Message message = new Message((byte)81);

      try {
         sender.connection.send(message);
         message.close();
      } catch (Exception e) {
      }

      GameCanvas.showWait("xin chờ", true);
   }
}
