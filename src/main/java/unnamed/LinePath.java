/*
 * Draws a bolt from the origin to each target in points, as two lines per target that meet at a
 * jittered midpoint. build sets both fields, reset empties the list and restarts the age, and draw
 * reads them each frame.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A jagged bolt from one point to each of several others.
public final class LinePath extends Effect {

    public Vector points = new Vector();
    private PathPoint origin;

    public LinePath() {
        super(0, 0, 3);
    }

    public final void reset() {
        points.removeAllElements();
        age = 0;
        expired = false;
    }

    public final void build(Vector points, PathPoint origin, boolean jagged) {
        // The caller's Vector itself is kept, so a later reset empties that same Vector.
        this.points = points;
        this.origin = origin;
    }

    public final void draw(Graphics g) {
        g.setColor(COLORS[kind]);
        for (int i = 0; i < points.size(); i++) {
            PathPoint to = (PathPoint) points.elementAt(i);
            // Each call picks new random offsets from the midpoint, so the bolt changes shape on
            // every frame.
            int midX = (origin.x + to.x) / 2 + Combatant.randomInt(9) - 4;
            int midY = (origin.y + to.y) / 2 + Combatant.randomInt(9) - 4;
            g.drawLine(origin.x, origin.y, midX, midY);
            g.drawLine(midX, midY, to.x, to.y);
        }
    }
}
