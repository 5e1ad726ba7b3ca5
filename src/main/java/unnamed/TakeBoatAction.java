/*
 * Without a positive holdings[20], it alerts "Chưa có vé". Otherwise it sends message 82 with no
 * payload and no local deduction.
 */
package unnamed;

final class TakeBoatAction implements Callback {
   private GameScreen screen;

   TakeBoatAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if (this.screen.player.holdings[20] <= 0) {
         GameCanvas.alert("Chưa có vé");
      } else {
         GamePacketSender sender = this.screen.sender;
         Message message = new Message((byte)82);

         try {
            sender.connection.send(message);
         } catch (Exception e) {
         }

         // The popup closes even when sending failed, because the exception is swallowed.
         GameCanvas.closePopup();
      }
   }
}
