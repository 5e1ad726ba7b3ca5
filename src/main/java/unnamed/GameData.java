package unnamed;

import java.util.Vector;

// The three lists of the player's bag that count towards its 42 places.
public final class GameData {

    public static Vector pieceLevels = new Vector();
    /**
     * onBag replaces this with panel.collectables, after which both names share one Vector.
     */
    public static Vector bagCollectables = new Vector();
    public static Vector monsters = new Vector();
}
