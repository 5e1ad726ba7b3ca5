package unnamed;

import javax.microedition.lcdui.Graphics;

// A lasting effect on an actor (id = its icon); it ends when its duration, in seconds, has passed.
public final class Buff {

    public int id;
    public boolean finished;
    private int x;
    private int y;
    private long endTime;

    public Buff(int x, int y, int iconId) {
        this.x = x;
        this.y = y;
        this.id = iconId;
    }

    public final void setDuration(short seconds) {
        endTime = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0L;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // Whether the buff is drawn over the head rather than at the feet.
    public final boolean isRaised() {
        return id >= 23;
    }

    public final void update() {
        if (endTime > 0L && System.currentTimeMillis() > endTime) {
            finished = true;
        }
    }

    public final void paint(Graphics g) {
        int phase = GameCanvas.frameCount % 4;
        g.setColor(Effect.COLORS[id % Effect.COLORS.length]);
        if (isRaised()) {
            g.fillArc(x - 3, y - 44 - phase, 6, 6, 0, 360);
        } else {
            g.drawArc(x - 10 - phase, y - 4 - phase / 2, 20 + phase * 2, 8 + phase, 0, 360);
        }
    }
}
