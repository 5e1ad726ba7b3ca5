package unnamed;

final class CancelBuffAction implements Callback {

    private final short buffId;

    CancelBuffAction(Menu owner, short buffId) {
        this.buffId = buffId;
    }

    public final void run() {
        GamePacketSender.getInstance().sendClanRequest(this.buffId, (byte) 1, false);
        GameCanvas.closePopup();
    }
}
