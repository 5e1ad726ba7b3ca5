package unnamed;

final class LeavePartyAction implements Callback {
   private GameConfig screen;
   private final Message packet;
   private final short charId;

   LeavePartyAction(GameConfig screen, Message packet, short charId) {
      this.screen = screen;
      this.packet = packet;
      this.charId = charId;
   }

   public final void run() {
      try {
         this.packet.writer().writeByte(2);
         this.packet.writer().writeShort(this.charId);
         this.screen.sender.connection.send(this.packet);
         this.packet.close();
      } catch (Exception e) {
      }

      Dialogs.popup = null;
   }
}
