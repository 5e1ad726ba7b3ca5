/*
 * Carries an attack from a start point toward a target along a straight path of precomputed
 * points, advancing one point per update and resolving the hit on the last step. launch must run
 * before draw or update, since it builds the xPath and yPath arrays they index and fixes the
 * sprite frame from the flight angle. The angle buckets and frame tables are static and Missile
 * also reads them to pick its own sprite frames. On arrival update shows floating text, triggers
 * the target's reaction and effects, then sets done.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ArrowProjectile
    extends Projectile
{
    /**
     * Bucket edges for angleToIndex: bucket i covers angleBounds[i] to angleBounds[i + 1], so an
     * angle of 40 falls in bucket 2 (37 to 52).
     */
    private static int[] angleBounds = new int[]
    {
        0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370
    };
    private int damage;
    private byte resultKind;
    private Combatant target;
    private int[] xPath;
    private int[] yPath;
    private int frameIndex;
    private int frameOffset;
    private int step;
    private int kind;
    /**
     * Side length in pixels of a square sprite cell, indexed by projectile kind; cells are stacked
     * vertically in the image, so row r starts at y = r * size.
     */
    public static final byte[] frameSizes = {
        16, 24, 36, 24, 24, 36
    };

    /**
     * Indexed by the bucket from angleToIndex and passed as the drawRegion transform, so one cell
     * row can serve several directions.
     */
    public static final int[] frameOffsets = {
        0, 0, 0, 7, 6, 6,
        6, 2, 2, 3, 3, 4,
        5, 5, 5, 1
    };

    /**
     * Cell row to draw, indexed by the same angle bucket as frameOffsets.
     */
    public static final byte[] frameIndexes = {
        0, 1, 2, 1, 0, 1,
        2, 1, 0, 1, 2, 1,
        0, 1, 2, 1, 0, 1,
        2, 1, 0, 1, 2, 1,
        0
    };

    public ArrowProjectile(final int kind)
    {
        this.kind = kind;
    }

    public final void setAngle(int angle)
    {
    }

    public final void draw(final Graphics graphics)
    {
        if (Images.getProjectileImage(kind) != null)
        {
            // Draws the chosen cell centred (anchor 3) on the current path point.
            graphics.drawRegion(Images.projectileImages[kind], 0, frameIndex * frameSizes[kind], frameSizes[kind], frameSizes[kind], frameOffset, xPath[step], yPath[step], 3);
        }
    }

    public final void launch(final int kind, final int startX, final int startY, final int damage, final byte resultKind, final Combatant attacker, final Combatant target)
    {
        this.resultKind = resultKind;
        this.target = target;
        this.damage = damage;
        final int dx = target.posX - startX;
        final int dy = target.posY - startY;
        int length;
        // Path length is the Manhattan distance over 20, with a minimum of 2: dx 100 and dy -60
        // give 160 / 20 = 8 points.
        if ((length = (GameCanvas.abs(dx) + GameCanvas.abs(dy)) / 20) < 2)
        {
            length = 2;
        }
        this.xPath = new int[length];
        this.yPath = new int[length];
        // Points are filled from index 1, so the last one sits (length - 1) / length of the way to
        // the target; with 8 points and dx 100 it is start + 87.
        for (int i = 1; i < length; ++i)
        {
            this.xPath[i] = startX + i * dx / length;
            this.yPath[i] = startY + i * dy / length;
        }
        // dy is negated before atan2 because screen y grows downward; the bucket then picks the
        // sprite row and transform.
        final int index = angleToIndex(FastMath.atan2(dx, -dy));
        frameIndex = frameIndexes[index];
        frameOffset = frameOffsets[index];
    }

    public static int angleToIndex(int angle)
    {
        // A value on a shared edge matches the lower bucket first, so 15 gives 0; the last bucket
        // (345 to 370) maps to 0, as does any angle outside 0 to 370.
        for (int i = 0; i < angleBounds.length - 1; ++i)
        {
            if (angle < angleBounds[i] || angle > angleBounds[i + 1])
            {
                continue;
            }
            if (i >= 16)
            {
                return 0;
            }
            return i;
        }
        return 0;
    }

    public final void update()
    {
        // The hit resolves once, when step reaches the path length; draw indexes the path by step,
        // so the projectile must not be drawn after done is set.
        if (++step == xPath.length)
        {
            if (damage != 0)
            {
                GameCanvas.scene.addFloatingText(new StringBuffer().append("-").append(damage).toString(), 0, target.posX, target.posY - 15, 1, -2);
            }
            if (resultKind != 0)
            {
                GameCanvas.scene.addFloatingText(AttackResult.labels[resultKind], 0, target.posX, target.posY - 15, 2, -2);
            }
            target.hitFlag = 2;
            // Only type 1 targets react: result 0 calls onHit and result 2 calls onCriticalBlow,
            // each with its own effect.
            if (target.type == 1)
            {
                if (resultKind == 0)
                {
                    target.onHit();
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 10, 11));
                }
                else if (resultKind == 2)
                {
                    target.onCriticalBlow();
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 10, 12));
                }
            }
            // Result 1 skips the splash effects; kind 2 places four of them 10 pixels around the
            // target.
            if (resultKind != 1)
            {
                if (kind == 1)
                {
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 10, 16));
                }
                if (kind == 2)
                {
                    EffectLayers.frontEffects.addElement(new Effect(target.posX - 10, target.posY, 16));
                    EffectLayers.frontEffects.addElement(new Effect(target.posX + 10, target.posY, 16));
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 10, 16));
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY + 10, 16));
                }
            }
            done = true;
        }
    }
}
