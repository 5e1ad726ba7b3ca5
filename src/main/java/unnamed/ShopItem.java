package unnamed;

import java.util.Vector;

// Something the player can use from the bag; inventory holds the bag's stacks.
public final class ShopItem {

    public static Vector inventory = new Vector();
    public short id;
}
