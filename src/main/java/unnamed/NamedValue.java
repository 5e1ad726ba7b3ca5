package unnamed;

public final class NamedValue
{
    public int id;

    public String label;

    public NamedValue() {}
}
