/*
 * Pairs a label with a Callback; drawAt shows only the label, in the normal font, raised by half
 * the font's height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Button {

    public String label;
    public Callback action;

    public Button(String label, Callback action) {
        this.label = label;
        this.action = action;
    }

    // Draws the button centred on (x, y).
    public void drawAt(Graphics g, int x, int y) {
        Fonts.normal.drawString(g, label, x, y - Fonts.normal.getHeight() / 2, 2);
    }
}
