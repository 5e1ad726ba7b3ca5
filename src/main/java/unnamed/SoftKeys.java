/*
 * Paints the soft-key bar in screen coordinates: the left label at the left edge, the right label
 * right-aligned, each 3 px in.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// The bar at the foot of the screen that names what the two soft keys do.
public final class SoftKeys {

    public static int barHeight = 18;

    public static void paint(Graphics g, Button left, Button right) {
        // The translation is undone and the clip widened to the whole screen before the null
        // check, so a caller's offsets never shift the bar.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (left == null && right == null) {
            return;
        }
        int top = GameCanvas.screenHeight - barHeight;
        g.setColor(0x2b1a0c);
        g.fillRect(0, top, GameCanvas.screenWidth, barHeight);
        g.setColor(0xc8a060);
        g.drawLine(0, top, GameCanvas.screenWidth, top);
        if (left != null) {
            Fonts.normal.drawString(g, left.label, 3, top + 2, 0);
        }
        if (right != null) {
            Fonts.normal.drawString(g, right.label, GameCanvas.screenWidth - 3, top + 2, 1);
        }
    }
}
