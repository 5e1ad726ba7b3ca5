package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteFrames
{
    public int[][] frameLeft;
    public int[][] frameTop;
    public int[][] frameWidth;
    public int[][] frameHeight;
    public int[][] frameDelay;
    public int[][] frameFlags;
    public Image sheet;

    public SpriteFrames()
    {
        frameLeft = new int[4][8];
        frameTop = new int[4][8];
        frameWidth = new int[4][8];
        frameHeight = new int[4][8];
        frameDelay = new int[4][8];
        frameFlags = new int[4][8];
    }
}
