/*
 * Mutable holder of numeric fields; direction starts at 1, lane at -1.
 */
package unnamed;

public final class Stats
{
	public short power,range,cooldown;
	public int cost;
	public byte element,target,direction=1,lane=-1;
}
