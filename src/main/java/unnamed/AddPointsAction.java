package unnamed;

final class AddPointsAction implements Callback {

    private final int points;

    AddPointsAction(Menu owner, int points) {
        this.points = points;
    }

    public final void run() {
        GameCanvas.scene.player.statPoints[0] += this.points;
    }
}
