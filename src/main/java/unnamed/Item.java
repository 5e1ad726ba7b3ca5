package unnamed;

// A piece of equipment: what it is (info), its durability and the wear that wears it down.
public final class Item {

    public short id;
    public ItemInfo info;
    public int durability;
    public int wear;
}
