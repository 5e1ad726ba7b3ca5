package unnamed;

// What the server tells of a player: where it stands and how it looks.
public final class SpawnData {

    public short id;
    public String name;
    public short x;
    public short y;
    public int hp;
    public int maxHp;
    public int maxMp;
    public byte classId;
    public short spriteId;
    public short appearance;
    public short level;
    public short defense;
    public byte element;
    public byte reputation;
    public byte titleId;
    public boolean mounted;
    public byte speed;
    public short iconId;
    public byte[] buffIds = { -1, -1, -1, -1, -1, -1, -1 };
    public short[] buffDurations = new short[7];
}
