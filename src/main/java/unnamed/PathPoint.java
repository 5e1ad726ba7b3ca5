/*
 * Holds a point's coordinates with a slot index, a count and a kind byte; both constructors set
 * slotIndex to -1 and leave count at 0.
 */
package unnamed;

public final class PathPoint
{
    public byte slotIndex;

    public int x;

    public int y;

    public byte count;

    public byte kind;

    public PathPoint(int x, int y)
    {
        slotIndex = -1;
        this.x = x;
        this.y = y;
    }

    public PathPoint(int x, int y, int kind)
    {
        slotIndex = -1;
        this.x = x;
        this.y = y;
        this.kind = (byte) kind;
    }
}
