package unnamed;

import java.util.Vector;

// A stack of the same thing in the bag: one IdRef an item.
public final class ItemGroup {

    public short id;
    public ItemInfo info;
    public Vector entries = new Vector();
}
