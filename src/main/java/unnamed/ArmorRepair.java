package unnamed;

// The blacksmith's armour repair, mended at once.
public final class ArmorRepair {

    public Blacksmith blacksmith;

    /**
     * Keeps the blacksmith whose menu made it; Blacksmith.show makes one per call.
     */
    public ArmorRepair(Blacksmith blacksmith) {
        this.blacksmith = blacksmith;
    }
}
