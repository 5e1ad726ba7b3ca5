/*
 * Casts one spell at every combatant in a target list. updateFighter steps through an 18-tick
 * animation that holds drawFrame 7 from tick 6 onward. At tick 3 it adds one skill effect from the
 * fighter's launch point to each entry of targets. The list is set from outside by setTargets and
 * is not cleared here, so the same combatants are hit on every cast until it is replaced.
 */
package unnamed;

import java.util.Vector;

public final class DuaPhep4Skill extends SkillBase {

    /**
     * Starts empty, so a cast before setTargets launches nothing.
     */
    private Vector targets = new Vector();

    public DuaPhep4Skill() {
        super("DuaPhep4");
    }

    public final void setTargets(Vector v) {
        this.targets = v;
    }

    @Override
    public final void updateFighter(Fighter fighter) {
        fighter.frame = 4;
        if (fighter.stateTick == 18) {
            fighter.state = 0;
            fighter.stateTick = 0;
            fighter.drawFrame = -1;
        } else if (fighter.stateTick >= 6 && fighter.stateTick < 18) {
            fighter.frame = 5;
            fighter.drawFrame = 7;
        } else if (fighter.stateTick == 5 || fighter.stateTick == 4) {
            fighter.frame = 5;
            fighter.drawFrame = 6;
        } else if (fighter.stateTick == 3 || fighter.stateTick == 2) {
            fighter.frame = 4;
            fighter.drawFrame = 5;
        } else {
            fighter.frame = 4;
            fighter.drawFrame = 4;
        }

        // Each target gets the full fighter damage; it is not split among them.
        if (fighter.stateTick == 3) {
            for (int i = 0; i < this.targets.size(); i++) {
                Combatant target = (Combatant) this.targets.elementAt(i);

                GameCanvas.scene.addSkillEffect(5, fighter, target, fighter.posX + SkillBase.altDirX[fighter.direction], fighter.posY + SkillBase.altDirY[fighter.direction], fighter.damage, fighter.resultType);
            }
        }

        fighter.stateTick++;
    }

    public final void updateCreature(Creature creature) {
    }
}
