package unnamed;

import java.util.Vector;

// A piece of equipment in the bag, that the player can put on; inventory holds the bag's stacks.
public final class ShopItem {

    public static Vector inventory = new Vector();
    public short id;
    public ItemInfo info;
}
