/*
 * Launches effect kind 3 at a target, for fighters and for creatures. For a fighter, updateFighter
 * runs an 8-tick animation from stateTick and adds the effect at tick 3. For a creature,
 * updateCreature adds it on every call with no tick tracking, using the creature's strikeDamage
 * and result type 0.
 */
package unnamed;

public final class DuaPhepSpriteSkill extends SkillBase {

    public DuaPhepSpriteSkill() {
        super("DuaPhep");
    }

    @Override
    public final void updateCreature(Creature creature) {
        GameCanvas.scene.addSkillEffect(3, creature, creature.target,
                creature.posX + SkillBase.altDirX[creature.direction],
                creature.posY + SkillBase.altDirY[creature.direction],
                creature.strikeDamage, (byte) 0);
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
        // Tick 8 ends the cast; ticks 6 and 7 show the last draw frame.
        if (fighter.stateTick == 8) {
            fighter.state = 0;
            fighter.stateTick = 0;
            fighter.drawFrame = -1;
        } else if (fighter.stateTick >= 6 && fighter.stateTick < 8) {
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
            GameCanvas.scene.addSkillEffect(3,
                    fighter, fighter.target,
                    fighter.posX
                    + SkillBase.altDirX[fighter.direction],
                    fighter.posY
                    + SkillBase.altDirY[fighter.direction],
                    fighter.damage, fighter.resultType);
        }

        fighter.stateTick++;
    }
}
