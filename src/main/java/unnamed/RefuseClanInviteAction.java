/*
 * Refuses a clan invitation by sending a clan request for buffId with 1 and false, then closing
 * the popup.
 */
package unnamed;

final class RefuseClanInviteAction implements Callback {

    private final short buffId;

    RefuseClanInviteAction(Menu owner, short buffId) {
        this.buffId = buffId;
    }

    public final void run() {
        GamePacketSender.getInstance().sendClanRequest(this.buffId, (byte) 1, false);
        GameCanvas.closePopup();
    }
}
