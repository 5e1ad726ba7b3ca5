/*
 * Contract shared by projectiles: launch sets up the flight, update advances it one tick, draw
 * renders it, and done marks it finished.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Projectile
{
    public boolean done;

    public abstract void launch(int kind, int startX, int startY, int damage, byte resultKind, Combatant attacker, Combatant target);
    public abstract void setAngle(int angle);
    public abstract void update();
    public abstract void draw(final Graphics graphics);
}
