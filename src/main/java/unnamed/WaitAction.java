package unnamed;

// "Chờ": the fallen player waits where it lies; after ten seconds of waiting (the charging
// state, with its bar) the server takes it back.
final class WaitAction implements Callback {

    private Fighter owner;

    WaitAction(Fighter owner) {
        this.owner = owner;
    }

    public final void run() {
        GameCanvas.popup = null;
        this.owner.state = 4;
        this.owner.charging = true;
        this.owner.startTime = System.currentTimeMillis();
    }
}
