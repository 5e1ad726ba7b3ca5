package unnamed;

// The names of what the shop sells, by item class.
public final class ItemNames {

    public static String[] labels = {};
}
