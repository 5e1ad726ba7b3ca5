/*
 * Plays a timed skill animation for a Fighter and applies its hit to the current target list.
 * updateFighter is called once per tick and advances m.stateTick itself. Ticks 0 to 9 show
 * drawFrame 4 and spawn an Effect on each even tick, ticks 10 to 15 step drawFrame through 5, 6
 * and 7, and tick 16 returns the fighter to state 0. At tick 9 a LinePath is built through the
 * targets, and each target shows floating text and runs onHit. The only difference from
 * HitEffectLeft is the false passed to LinePath.build.
 */
package unnamed;

import java.util.Vector;

public final class HitEffectRight extends SkillBase {

    /**
     * setTargets and removeEffects replace this reference rather than copy the vector. Each
     * element must cast both to Actor and to Combatant.
     */
    private Vector targets = new Vector();
    /**
     * Captured on every even tick, so at tick 9 these hold the fighter's tick-8 position.
     */
    private int originX, originY;

    public HitEffectRight() {
        super("Kiem4");
    }
    /**
     * Created on first use, then reset and re-added to frontEffects on each hit.
     */
    private LinePath pathLine;

    /**
     * Does nothing for a Creature.
     */
    public final void updateCreature(Creature creature) {
    }

    public final void setTargets(Vector v) {
        this.targets = v;
    }

    public final void removeEffects(Vector v) {
        this.targets = v;
    }

    public final void updateFighter(Fighter m) {
        m.frame = 4;

        if (m.stateTick == 16) {
            m.state = 0;
            m.stateTick = 0;
            m.drawFrame = -1;
        } else if (m.stateTick >= 14 && m.stateTick < 16) {
            m.frame = 5;
            m.drawFrame = 7;
        } else if (m.stateTick == 13 || m.stateTick == 12) {
            m.frame = 5;
            m.drawFrame = 6;
        } else if (m.stateTick == 11 || m.stateTick == 10) {
            m.frame = 4;
            m.drawFrame = 5;
        } else {
            if (m.stateTick % 2 == 0) {
                originX = m.posX;
                originY = m.posY;
                EffectLayers.frontEffects.addElement(new Effect(m.posX, m.posY - 40, 3));
            }
            m.frame = 4;
            m.drawFrame = 4;
        }

        // Tick 9 is the hit moment. For targets at (100, 50) and (120, 60), the path gets those
        // two points, is anchored at (originX, originY - 40), and the texts appear at y 35 and 45.
        if (m.stateTick == 9) {
            if (pathLine == null) {
                pathLine = new LinePath();
            }
            pathLine.reset();
            int a;
            for (a = 0; a < targets.size(); a++) {
                Actor n = (Actor) targets.elementAt(a);
                pathLine.points.addElement(new PathPoint(n.posX, n.posY));
            }
            // With no targets, no path is built or added.
            if (pathLine.points.size() > 0) {
                pathLine.build(pathLine.points, new PathPoint(originX, originY - 40), false);
                EffectLayers.frontEffects.addElement(pathLine);
            }
            for (a = 0; a < targets.size(); a++) {
                Combatant n = (Combatant) targets.elementAt(a);
                // A zero damage or a resultType of 0 suppresses only its own floating text; onHit
                // still runs.
                if (m.damage != 0) {
                    GameCanvas.scene.addFloatingText(new StringBuffer().append("-").append(m.damage).toString(), 0, n.posX, n.posY - 15, 1, -2);
                }
                if (m.resultType != 0) {
                    GameCanvas.scene.addFloatingText(AttackResult.labels[m.resultType], 0, n.posX, n.posY - 15, 2, -2);
                }
                n.onHit();
            }
        }
        m.stateTick++;
    }
}
