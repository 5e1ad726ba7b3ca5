package unnamed;

import javax.microedition.lcdui.Graphics;

// A number or a word that floats up from where a blow landed, then fades.
public final class TextEffect extends Effect {

    private static final int[] TEXT_COLORS = { 0xff3030, 0xffffff, 0xffe040 };
    private final String text;
    private final int speed;

    // color: -1 or 0 red (a blow on an enemy), 1 white, 2 yellow (the kind of a blow)
    public TextEffect(String text, int x, int y, int color, int speed) {
        super(x, y, color < 0 ? 0 : color);
        this.text = text;
        this.speed = speed;
    }

    public final void update() {
        y += speed;
        if (++age >= 12) {
            expired = true;
        }
    }

    public final void draw(Graphics g) {
        g.setFont(javax.microedition.lcdui.Font.getDefaultFont());
        g.setColor(0);
        g.drawString(text, x + 1, y + 1, Graphics.BOTTOM | Graphics.HCENTER);
        g.setColor(TEXT_COLORS[kind % TEXT_COLORS.length]);
        g.drawString(text, x, y, Graphics.BOTTOM | Graphics.HCENTER);
    }
}
