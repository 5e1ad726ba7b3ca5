/*
 * Plain data for a skill with its StatBonus entries; count starts at 1 unless set.
 */
package unnamed;

public final class SkillTemplate {

    public short skillId;
    public short level;
    public byte type;
    public StatBonus[] bonuses;
    public short cost;
    public byte range;
    public byte count = (byte) 1;
}
