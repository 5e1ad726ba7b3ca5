package unnamed;

public final class Sellable {

    public int price;
}
