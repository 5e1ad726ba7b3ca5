package unnamed;

import java.util.Vector;

// The three lists of the player's bag that count towards its 42 places.
public final class GameData {

    public static Vector enemies = new Vector();
    public static Vector extraItems = new Vector();
    public static Vector monsters = new Vector();
}
