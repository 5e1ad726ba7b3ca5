package unnamed;

import javax.microedition.lcdui.Graphics;

// A short animation of the fights at a place on the map: a flash, a spark, a burst.
// It is drawn as a growing ring in the colour of its kind, and ends by itself.
public class Effect {

    public static final int[] COLORS = { 0xffffff, 0xff6020, 0xffa020, 0x80c0ff, 0x40a0ff, 0xa0ff40, 0x40ff80,
            0xff40ff, 0xc080ff, 0xffff40 };
    private static final int LIFETIME = 6;

    public boolean expired;
    protected int x;
    protected int y;
    protected int kind;
    protected int age;

    public Effect(int x, int y, int kind) {
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    public void update() {
        if (++age >= LIFETIME) {
            expired = true;
        }
    }

    public void draw(Graphics g) {
        int r = 3 + age * 2;
        g.setColor(COLORS[kind % COLORS.length]);
        g.drawArc(x - r, y - r, r * 2, r * 2, 0, 360);
        if (age < 2) {
            g.fillArc(x - 2, y - 2, 4, 4, 0, 360);
        }
    }
}
