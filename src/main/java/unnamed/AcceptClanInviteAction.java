/*
 * Accepts a clan invitation: sends a clan request for the stored id with answer 1 and the flag
 * set, then closes the popup.
 */
package unnamed;

final class AcceptClanInviteAction implements Callback {

    private final short buffId;

    AcceptClanInviteAction(Menu owner, short buffId) {
        this.buffId = buffId;
    }

    public final void run() {
        GamePacketSender.getInstance().sendClanRequest(this.buffId, (byte) 1, true);
        GameCanvas.closePopup();
    }
}
