/*
 * Unless the local player is locked, sends message 66 holding byte 0 and the selected player's id.
 * Send errors are ignored, and nothing on screen changes.
 */
package unnamed;

final class RequestInfoAction implements Callback {
   private GameScreen screen;

   RequestInfoAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if (!this.screen.player.locked) {
         GamePacketSender sender = this.screen.sender;
         short id = this.screen.selectedPlayer.id;
         Message message = new Message((byte)66);

         try {
            message.getOutput().writeByte(0);
            message.getOutput().writeShort(id);
            sender.connection.send(message);
            message.close();
         } catch (Exception e) {
         }
      }
   }
}
