package unnamed;

// "Chờ": the fallen player waits where it lies (the waiting state, with its
// bar); after ten seconds the server takes it back.
final class WaitAction implements Callback {

    private Fighter owner;

    WaitAction(Fighter owner) {
        this.owner = owner;
    }

    public final void run() {
        // The popup goes first; the fallen player is then marked as waiting.
        GameCanvas.popup = null;
        this.owner.state = 4;
        this.owner.waiting = true;
        // Marks the start of the wait in the phone's milliseconds.
        this.owner.waitStartMs = System.currentTimeMillis();
    }
}
