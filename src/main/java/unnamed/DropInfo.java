/*
 * Mutable record for one possible item drop, holding an item id, a chance and an amount.
 */
package unnamed;

public final class DropInfo
{
    public short itemId;

    public byte chance;

    public short amount;

    public DropInfo() {}
}
