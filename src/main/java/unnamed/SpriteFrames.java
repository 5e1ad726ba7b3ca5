package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteFrames
{
    public int[][] frameLeft;
    public int[][] frameTop;
    public int[][] frameOffsetX;
    public int[][] frameOffsetY;
    public int[][] frameCellWidth;
    public int[][] frameCellHeight;
    public Image sheet;

    /**
     * Each table is four directions by eight frames.
     */
    public SpriteFrames()
    {
        frameLeft = new int[4][8];
        frameTop = new int[4][8];
        frameOffsetX = new int[4][8];
        frameOffsetY = new int[4][8];
        frameCellWidth = new int[4][8];
        frameCellHeight = new int[4][8];
    }

    // Draws a frame of the given direction, anchored at the actor's feet.
    public final void draw(Graphics g, int x, int y, int direction, int frame)
    {
        // Frames past 8 are skipped; a direction outside 0..3 throws.
        if (sheet == null || frame >= frameLeft[direction].length)
        {
            return;
        }
        // Each frame has its own sheet rectangle and offset from the anchor point. Anchor 0 is
        // TOP|LEFT.
        g.drawRegion(sheet, frameLeft[direction][frame], frameTop[direction][frame], frameCellWidth[direction][frame],
                frameCellHeight[direction][frame], 0, x + frameOffsetX[direction][frame], y + frameOffsetY[direction][frame], 0);
    }

    // Draws a frame facing the player.
    public final void draw(Graphics g, int x, int y, int frame)
    {
        draw(g, x, y, 0, frame);
    }

    // Draws a cell of a sheet of square cells, one under the other.
    public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g)
    {
        if (sheet != null)
        {
            // Cells are square, with side equal to the sheet width, so frame n starts at y = n *
            // width.
            int size = sheet.getWidth();
            g.drawRegion(sheet, 0, frame * size, size, size, transform, x, y, anchor);
        }
    }
}
