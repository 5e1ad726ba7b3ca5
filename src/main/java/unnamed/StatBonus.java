/*
 * Plain data for one stat bonus: a type code, id, value, min and max.
 */
package unnamed;

public final class StatBonus {

    public byte type;
    public short id, value, min, max;
}
