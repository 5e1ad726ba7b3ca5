package unnamed;

public final class Wrapper {

    public GameRef ref;

    public Wrapper(GameRef ref) {
        this.ref = ref;
    }
}
