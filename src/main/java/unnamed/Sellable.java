package unnamed;

// A piece of equipment that a merchant buys, at its price.
public final class Sellable {

    public short id;
    public String name;
    public int price;
}
