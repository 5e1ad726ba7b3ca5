package unnamed;

// The font of the names over the actors.
public final class Text {

    public static Fonts font = Fonts.normal;
}
