/*
 * Invites the selected player, unless that player has battle time left or is an outlaw; then it
 * shows an alert instead. With no party (partyId -1), it sends message 48 carrying the player's
 * own id and stores the target in GameScreen.inviteTarget. Otherwise it sends a party invite
 * straight to the target.
 */
package unnamed;

final class InviteAction implements Callback {
   private GameScreen screen;

   InviteAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if (((Fighter)this.screen.selectedPlayer).battleTime > 0 || ((Fighter)this.screen.selectedPlayer).outlaw) {
         GameCanvas.alert("Không thể mời người trong trạng thái đánh nhau hoặc phạm tội");
         return;
      }

      if (this.screen.player.partyId == -1) {
         GamePacketSender sender = this.screen.sender;
         short id = this.screen.player.id;
         Message message = new Message((byte)48);

         try {
            message.getOutput().writeInt(id);
            sender.connection.send(message);
            message.close();
         } catch (Exception e) {
         }

         GameScreen.inviteTarget = this.screen.selectedPlayer.id;
      } else {
         this.screen.sender.sendPartyInvite(this.screen.selectedPlayer.id);
      }

   }
}
