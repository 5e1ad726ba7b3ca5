package unnamed;

// The blacksmith's armour repair, mended at once.
public final class ArmorRepair {

    public Blacksmith ref;

    public ArmorRepair(Blacksmith ref) {
        this.ref = ref;
    }
}
