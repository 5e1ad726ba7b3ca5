/*
 * Holds a single byte id and nothing else.
 */
package unnamed;

public final class GemItem {

    public byte id;
}
