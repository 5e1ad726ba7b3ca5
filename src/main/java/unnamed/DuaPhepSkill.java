/*
 * Single-target spell: updateFighter plays an 18-tick animation keyed on stateTick and, at tick 3,
 * adds one skill effect of kind 0 from the fighter's direction offset to its target, carrying the
 * full damage and result type. At tick 18 the fighter returns to state 0; with no target it
 * returns there immediately.
 */
package unnamed;

public final class DuaPhepSkill extends SkillBase {

    public DuaPhepSkill() {
        super("DuaPhep");
    }

    @Override
    public final void updateCreature(Creature p) {
    }

    @Override
    public final void updateFighter(Fighter fighter) {
        if (fighter.target == null) {
            fighter.state = 0;
            fighter.stateTick = 0;
            fighter.drawFrame = -1;
            return;
        }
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

        if (fighter.stateTick == 3) {
            GameCanvas.scene.addSkillEffect(0, fighter, fighter.target,
                    fighter.posX + SkillBase.altDirX[fighter.direction],
                    fighter.posY + SkillBase.altDirY[fighter.direction],
                    fighter.damage, fighter.resultType);
        }

        fighter.stateTick++;
    }

}
