/*
 * A homing projectile that starts along the attacker's facing, then turns toward the target a
 * little each update while speeding up. It resolves the hit when it comes within 16 pixels or
 * after 60 updates. launch must run first, since it sets position, kind, heading and initial
 * velocity. Each later update either resolves the hit, showing impact effects, text and the
 * target's reaction before setting done, or steers, moves, picks a frame from ArrowProjectile's
 * tables and leaves a trail effect.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile
    extends Projectile
{
    private int damage;
    private int kind;
    private byte resultKind;
    private int angle;
    private short speed;
    private int baseDamage;
    private int x;
    private int y;
    private int dx;
    private int dy;
    private int age;
    private Combatant target;
    private int frameIndex;
    private int frameOffset;
    /**
     * Base speed per kind; launch scales it by 256, so kind 2 starts at 2048.
     */
    private static short[] speeds = new short[]
    {
        1, 60, 8, 1, 1, 16
    };

    /**
     * Projectile sprite for each kind; -1 means nothing is drawn for that kind.
     */
    private static int[] frameMap = new int[]
    {
        -1, -1, -1, 4, 3, 4, -1
    };

    public static Image image;

    public final void setAngle(final int angle)
    {
        this.angle = angle;
        // Velocity is speed times the FastMath cosine and sine, shifted down by 10 bits.
        this.dx = this.speed * FastMath.cos(angle) >> 10;
        this.dy = this.speed * FastMath.sin(angle) >> 10;
    }

    public final void launch(int kind, final int x, final int y, final int baseDamage, final byte resultKind, final Combatant attacker, final Combatant target)
    {
        this.x = x;
        this.y = y;
        this.kind = kind;
        this.target = target;
        this.resultKind = resultKind;
        // Facing 0 to 3 gives a start heading of 90, 270, 180 or 0; any other facing keeps the
        // previous heading.
        switch (attacker.direction)
        {
            case 0:
                this.angle = 90;
                break;

            case 1:
                this.angle = 270;
                break;

            case 2:
                this.angle = 180;
                break;

            case 3:
                this.angle = 0;
                break;
        }
        // Kind 20 borrows the speed of kind 2, but this.kind was already stored as 20, so update
        // and draw still treat it as kind 20.
        if (kind == 20)
        {
            kind = 2;
        }
        // Kind 1 starts at 15360, above the 8192 cap in update, so it never accelerates.
        this.speed = (short) (256 * speeds[kind]);
        this.age = 0;
        this.damage = (this.baseDamage = baseDamage);
        this.dx = this.speed * FastMath.cos(this.angle) >> 10;
        this.dy = this.speed * FastMath.sin(this.angle) >> 10;
    }

    public final void update()
    {
        // With no target the missile ends at once, with no effect or text.
        if (target == null)
        {
            done = true;
            return;
        }

        final int toTargetX = target.posX - x;
        // Aims at the middle of the target's height, not at its feet.
        final int toTargetY = target.posY - (target.height >> 1) - y;
        ++age;
        // Hits when both axis distances are under 16 pixels; after 60 updates the hit resolves
        // wherever the missile is.
        if (((FastMath.abs(toTargetX) < 16 && FastMath.abs(toTargetY) < 16) || age > 60))
        {
            // Impact effects by kind; kind 20 has none here.
            switch (kind)
            {
                case 0:
                    GameCanvas.scene.addImpact(target.posX, target.posY);
                    break;

                case 1:
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 10, 3));
                    EffectLayers.backEffects.addElement(new Effect(target.posX, target.posY - 25, 11));
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 15, 11));
                    EffectLayers.frontEffects.addElement(new Effect(target.posX - 10, target.posY - 20, 11));
                    EffectLayers.frontEffects.addElement(new Effect(target.posX + 10, target.posY - 20, 11));
                    break;

                case 2:
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 10, 5));
                    break;

                case 3:
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 10, 7));
                    break;

                case 4:
                    EffectLayers.backEffects.addElement(new Effect(target.posX, target.posY - 25, 15));
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 15, 15));
                    EffectLayers.frontEffects.addElement(new Effect(target.posX - 10, target.posY - 20, 15));
                    EffectLayers.frontEffects.addElement(new Effect(target.posX + 10, target.posY - 20, 15));
                    break;

                case 5:
                    EffectLayers.frontEffects.addElement(new Effect(target.posX, target.posY - 10, 30));
                    break;
            }
            // The result label goes at y - 25, above the damage or MISS text at y - 15.
            if (resultKind != 0)
            {
                GameCanvas.scene.addFloatingText(AttackResult.labels[resultKind], 0, target.posX, target.posY - 25, 1, -2);
            }
            if (damage != 0)
            {
                if (kind < 20)
                {
                    GameCanvas.scene.addFloatingText(new StringBuffer().append("-").append(damage).toString(), 0, target.posX, target.posY - 15, 1, -2);
                }
                else
                {
                    GameCanvas.scene.addFloatingText(new StringBuffer().append("-").append(baseDamage).toString(), 0, target.posX, target.posY - 15, 1, -2);
                }
            }
            else
            {
                GameCanvas.scene.addFloatingText("MISS", 0, target.posX, target.posY - 15, 1, -2);
            }
            target.hitFlag = 2;
            // Unlike ArrowProjectile, this also lets type 0 targets react.
            if (target.type == 1 || target.type == 0)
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
            done = true;
            return;
        }

        int targetAngle = 0;
        // Steers only while the target is within 90 degrees of the heading or more than 64 pixels
        // away (64 squared is 4096).
        if (Math.abs((targetAngle = FastMath.atan2(toTargetX, toTargetY)) - this.angle) < 90 || toTargetX * toTargetX + toTargetY * toTargetY > 4096)
        {
            // Within 15 degrees it snaps onto the target; otherwise it turns 15 degrees the
            // shorter way: heading 350 and target 10 differ by -340, below -180, so it turns +15
            // and the result is normalized.
            if (Math.abs(targetAngle - this.angle) < 15)
            {
                this.angle = targetAngle;
            }
            else if ((targetAngle - this.angle >= 0 && targetAngle - this.angle < 180) || targetAngle - this.angle < -180)
            {
                this.angle = FastMath.normalizeAngle(this.angle + 15);
            }
            else
            {
                this.angle = FastMath.normalizeAngle(this.angle - 15);
            }
        }
        // Speed grows by 1024 per update until it reaches 8192, so 2048 gets there in 6 updates.
        if (this.speed < 8192)
        {
            this.speed += 1024;
        }
        this.dx = this.speed * FastMath.cos(this.angle) >> 10;
        this.dy = this.speed * FastMath.sin(this.angle) >> 10;
        // Each step adds the remaining offset and the velocity, shifted down by 10 bits, which
        // rounds negative values down.
        final int stepX = (toTargetX + this.dx) >> 10;
        this.x += stepX;
        final int stepY = (toTargetY + this.dy) >> 10;
        this.y += stepY;
        // The sprite follows the actual step, with y negated as in ArrowProjectile.launch.
        final int index = ArrowProjectile.angleToIndex(FastMath.atan2(stepX, -stepY));
        this.frameIndex = ArrowProjectile.frameIndexes[index];
        this.frameOffset = ArrowProjectile.frameOffsets[index];
        // Trail effect at the new position; kind 3 leaves two.
        switch (this.kind)
        {
            case 0:
                EffectLayers.frontEffects.addElement(new Effect(this.x, this.y, 1));
                break;

            case 1:
                EffectLayers.frontEffects.addElement(new Effect(this.x, this.y, 2));
                break;

            case 2:
                EffectLayers.frontEffects.addElement(new Effect(this.x, this.y, 4));
                break;

            case 3:
                EffectLayers.frontEffects.addElement(new Effect(this.x, this.y, 6));
                EffectLayers.frontEffects.addElement(new Effect(this.x, this.y, 7));
                break;

            case 4:
                EffectLayers.frontEffects.addElement(new Effect(this.x, this.y, 8));
                break;

            case 5:
                EffectLayers.frontEffects.addElement(new Effect(this.x, this.y, 29));
                break;
        }
    }

    public final void draw(final Graphics graphics)
    {
        // Kinds below 20 go through frameMap: kinds 3 and 5 use sprite 4 and kind 4 uses sprite 3.
        if (kind < 20)
        {
            int frame;
            if (frameMap[kind] != -1 && Images.getProjectileImage(frame = frameMap[kind]) != null)
            {
                graphics.drawRegion(Images.projectileImages[frame], 0, frameIndex * ArrowProjectile.frameSizes[frame], ArrowProjectile.frameSizes[frame], ArrowProjectile.frameSizes[frame], frameOffset, x, y, 3);
            }
        }
        else
        {
            // Kind 20 and above draw the static image centred (anchor 3).
            graphics.drawImage(image, x, y, 3);
        }
    }
}
