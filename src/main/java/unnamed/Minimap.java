package unnamed;

import javax.microedition.lcdui.Image;

public final class Minimap {

    // one pixel a tile id, one under the other: the tile's colour on the small map
    public static Image palette;
}
