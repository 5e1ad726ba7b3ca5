/*
 * Holds one item's text, type codes, sell price, image id and value as public mutable fields.
 */
package unnamed;

public final class ItemInfo
{
    public String name;
    public String description;
    public byte type;
    public byte subType;
    public int sellPrice;
    public short imageId;
    public int value;

    public ItemInfo()
    {
        name = "";
        description = "";
        // Type codes of -1 and empty strings mark an unset item; imageId and value stay zero.
        type = -1;
        subType = -1;
        sellPrice = 0;
    }
}
