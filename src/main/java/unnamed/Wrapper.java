package unnamed;

// The blacksmith's armour repair, mended at once.
public final class Wrapper {

    public GameRef ref;

    public Wrapper(GameRef ref) {
        this.ref = ref;
    }
}
