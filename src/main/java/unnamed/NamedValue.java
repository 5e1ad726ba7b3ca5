/*
 * Mutable pair of an integer value and its text label.
 */
package unnamed;

public final class NamedValue
{
    public int value;

    public String label;

    public NamedValue() {}
}
