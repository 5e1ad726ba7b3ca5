/*
 * Finishes the given packet with 2 and the character id, sends it on the screen's connection and
 * closes it. Any exception is swallowed, and the popup is cleared either way.
 */
package unnamed;

final class RefusePartyInviteAction implements Callback {
   private GameScreen screen;
   private final Message packet;
   private final short charId;

   RefusePartyInviteAction(GameScreen screen, Message packet, short charId) {
      this.screen = screen;
      this.packet = packet;
      this.charId = charId;
   }

   public final void run() {
      try {
         this.packet.getOutput().writeByte(2);
         this.packet.getOutput().writeShort(this.charId);
         this.screen.sender.connection.send(this.packet);
         this.packet.close();
      } catch (Exception e) {
      }

      GameCanvas.popup = null;
   }
}
