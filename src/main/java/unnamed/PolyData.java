package unnamed;

public final class PolyData
{
    public int[] xs;
    public int[] ys;
    public int[] zs;
    public int[] ws;
}
