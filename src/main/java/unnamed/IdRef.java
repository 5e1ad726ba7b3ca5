/*
 * Pairs a short id with a byte level; the constructor sets only the id, so level starts at zero.
 */
package unnamed;

public final class IdRef
{
    public short id;

    public byte level;

    public IdRef(short id)
    {
        this.id = id;
    }
}
