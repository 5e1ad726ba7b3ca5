/*
 * Mutable record for one spawn, holding its ids, template and variant bytes, position, hit points
 * and direction.
 */
package unnamed;

public final class SpawnInfo
{
    public short spawnId;

    public byte templateId;

    public byte variant;

    public short x;

    public short y;

    public int hp;

    public short direction;

    public SpawnInfo() {}
}
