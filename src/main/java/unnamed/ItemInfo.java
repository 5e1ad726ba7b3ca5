package unnamed;

public final class ItemInfo
{
    public String name;
    public String description;
    public byte typeId;
    public byte subType;
    public int price;

    public ItemInfo()
    {
        name = "";
        description = "";
        typeId = -1;
        subType = -1;
        price = 0;
    }
}
