/*
 * Base for skills, with fixed four-entry offset tables and an eight-point arc. Subclasses must
 * provide per-tick updates for creatures and fighters, while setLevel, setTargets and
 * removeEffects do nothing and getHitCount returns 1 unless overridden.
 */
package unnamed;

import java.util.Vector;

public abstract class SkillBase {
    protected static final byte[] dirX = {-2, 2, 20, -20};
    protected static final byte[] dirY = {-30, -30, -30, -30};
    protected static final byte[] altDirX = {-2, 2, -8, 8};
    protected static final byte[] altDirY = {-10, -30, -10, -10};
    protected static final byte[] spreadX = {-2, 2, -14, 14};
    protected static final byte[] spreadY = {-2, -28, -10, -10};
    protected static final byte[] swingX = {-10, 10, 10, -10};
    protected static final byte[] swingY = {-30, -26, -30, -30};
    /**
     * Eight points on an ellipse 30 pixels across and 20 high on each side, starting at the left.
     */
    protected static final byte[] arcX = {-30, -15, 0, 15, 30, 15, 0, -15};
    protected static final byte[] arcY = {0, 13, 20, 13, 0, -13, -20, -13};

    public void setLevel(int level) {}

    public void setTargets(final Vector vector) {}

    public void removeEffects(final Vector vector) {}

    public abstract void updateCreature(final Creature creature);

    public abstract void updateFighter(final Fighter fighter);

    public int getHitCount() {
        return 1;
    }

    public SkillBase(String name) {}
}
