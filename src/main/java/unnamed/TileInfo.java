package unnamed;

import javax.microedition.lcdui.Image;

public final class TileInfo {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public Image image;
}
