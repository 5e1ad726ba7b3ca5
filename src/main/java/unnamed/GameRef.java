package unnamed;

// The blacksmith.
public final class GameRef {

    public GameConfig game;

    public GameRef(GameConfig game) {
        this.game = game;
    }
}
