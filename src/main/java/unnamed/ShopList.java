package unnamed;

public final class ShopList
{
    public int[] xs;
    public int[] ys;
    public int[] zs;
    public int[] ws;
}
