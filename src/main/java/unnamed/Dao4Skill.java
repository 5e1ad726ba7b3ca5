/*
 * Strikes every combatant in a supplied list at once. updateFighter plays a 16-tick animation, and
 * at tick 9 it adds one skill effect per entry of targets, starting above the view top at that
 * monster's x, then clears the list. At that tick it also shows MISS over the fighter's own target
 * when damage is zero, and it always adds a NullEffect to the front layer. Both setTargets and
 * removeEffects replace the stored list reference.
 */
package unnamed;

import java.util.Vector;

public final class Dao4Skill extends SkillBase {

    /**
     * Null until set; the tick-9 block skips the loop while the list is null or empty.
     */
    private Vector targets;

    public Dao4Skill() {
        super("Dao4");
    }

    public final void setTargets(Vector v) {
        this.targets = v;
    }

    public final void removeEffects(Vector v) {
        this.targets = v;
    }

    @Override
    public final void updateFighter(final Fighter fighter) {
        fighter.frame = 4;
        if (fighter.stateTick == 16) {
            fighter.state = 0;
            fighter.stateTick = 0;
            fighter.drawFrame = -1;
        } else if (fighter.stateTick >= 14 && fighter.stateTick < 16) {
            fighter.frame = 5;
            fighter.drawFrame = 7;
        } else if (fighter.stateTick == 13 || fighter.stateTick == 12) {
            fighter.frame = 5;
            fighter.drawFrame = 6;
        } else if (fighter.stateTick == 11 || fighter.stateTick == 10) {
            fighter.frame = 4;
            fighter.drawFrame = 5;
        } else {
            fighter.frame = 4;
            fighter.drawFrame = 4;
        }

        if (fighter.stateTick == 9) {
            // MISS needs both zero damage and a non-null target, because the text is placed at the
            // target's position.
            if (fighter.damage == 0 && fighter.target != null) {
                GameCanvas.scene.addFloatingText("MISS", 0, fighter.target.posX, fighter.target.posY - 15, 1, -2);
            }
            final NullEffect nullEffect = new NullEffect(0, 0, 15);
            if (targets != null && targets.size() > 0) {
                for (int i = 0; i < targets.size(); i++) {
                    final Combatant monster = (Combatant) targets.elementAt(i);
                    // Effects are added only when classId is 1, but the list is cleared below in
                    // every case.
                    if (fighter.classId == 1) {
                        // The start y is viewTop minus 20, 40 or 60, chosen by random.nextInt(3) +
                        // 1.
                        GameCanvas.scene.addSkillEffect(4, fighter, monster, monster.posX, GameScreen.viewTop - (Combatant.random.nextInt(3) + 1) * 20, fighter.damage, fighter.resultType);
                    }
                }
                // This empties the Vector the caller passed in, since only its reference was
                // stored.
                targets.removeAllElements();
            }
            EffectLayers.frontEffects.addElement(nullEffect);
        }

        fighter.stateTick++;
    }

    public final void updateCreature(Creature creature) {
    }

}
