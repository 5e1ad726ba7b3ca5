/*
 * Holds a party member's id, name, level and class; PartyList.add puts these into Fighter.roster.
 */
package unnamed;

public final class PartyMember {

    public short id;
    public String name;
    public int level;
    public byte classId;

    public PartyMember(short id, String name, int level, byte classId) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.classId = classId;
    }
}
