package unnamed;

// "Chờ": the fallen player stays where it is and waits.
final class WaitAction implements Callback {

    WaitAction(Fighter owner) {
    }

    public final void run() {
        GameCanvas.popup = null;
    }
}
