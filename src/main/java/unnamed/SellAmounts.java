package unnamed;

import java.util.Vector;

// The amounts typed for the items being sold, one a line of GamePacketSender.sendSellItems.
public final class SellAmounts {

    /**
     * The list is static, so every screen shares the same list of amounts.
     */
    public static Vector amounts = new Vector();
}
