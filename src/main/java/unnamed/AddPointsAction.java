package unnamed;

final class AddPointsAction implements Callback {

    private final int points;

    AddPointsAction(Menu owner, int points) {
        this.points = points;
    }

    public final void run() {
        Effects.world.player.statPoints[0] += this.points;
    }
}
