package unnamed;

final class UseBuffAction implements Callback {

    private final short buffId;

    UseBuffAction(Menu owner, short buffId) {
        this.buffId = buffId;
    }

    public final void run() {
        GamePacketSender.getInstance().sendClanRequest(this.buffId, (byte) 1, true);
        GameCanvas.closePopup();
    }
}
