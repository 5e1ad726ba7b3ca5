/*
 * Mutable pair of x and y coordinates stored as shorts.
 */
package unnamed;

public final class ShortPoint
{
    public short x;

    public short y;

    public ShortPoint(short x, short y)
    {
        this.x = x;
        this.y = y;
    }
}
