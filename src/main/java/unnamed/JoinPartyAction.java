/*
 * Accepts a party join: it writes byte 1 and the stored character id into the prepared packet,
 * sends it, then fills PartyList from the stored reply. The stored character is added first, using
 * the next reply byte, and becomes leader, and the party id is set to mode.
 */
package unnamed;

final class JoinPartyAction implements Callback {
   private GameScreen screen;
   private final Message packet;
   private final short charId;
   private final String name;
   private final int level;
   private final Message reply;
   private final short mode;

   JoinPartyAction(GameScreen screen, Message packet, short charId, String name, int level, Message reply, short mode) {
      this.screen = screen;
      this.packet = packet;
      this.charId = charId;
      this.name = name;
      this.level = level;
      this.reply = reply;
      this.mode = mode;
   }

   public final void run() {
      try {
         this.packet.getOutput().writeByte(1);
         this.packet.getOutput().writeShort(this.charId);
         this.screen.sender.connection.send(this.packet);
         this.packet.close();
         PartyList.add(new PartyMember(this.charId, this.name, this.level, this.reply.reader().readByte()));
         this.screen.player.leaderId = this.charId;
         this.screen.player.partyId = this.mode;

         // Each remaining reply entry is a short id, a UTF name and two bytes, read until the
         // reply is empty. A truncated entry throws, which skips the chat message, but the popup
         // still closes.
         while(this.reply.reader().available() > 0) {
            PartyList.add(new PartyMember(this.reply.reader().readShort(), this.reply.reader().readUTF(), this.reply.reader().readByte(), this.reply.reader().readByte()));
         }

         this.screen.addMessage(new ChatMessage("", "Đã tham gia nhóm"));
      } catch (Exception e) {
         System.out.println("LOI KHI GUI OK VAO PARTY LEN SERVER");
         e.printStackTrace();
      }

      GameCanvas.popup = null;
   }
}
