/*
 * Offset, size and image that MapObject uses to place and cull a map object.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MapObjectImage {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public Image image;
}
