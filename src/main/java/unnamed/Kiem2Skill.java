/*
 * Single-target attack with a charging phase. During ticks 0 to 9, each even tick adds two effects
 * at the fighter's direction offset: one 80 pixels above the fighter and one at the direction
 * offset height. At tick 9 it adds skill effect kind 1 toward the target. Ticks 10 to 15 play the
 * follow-through frames, and tick 16 returns the fighter to state 0.
 */
package unnamed;

public final class Kiem2Skill extends SkillBase {

    public Kiem2Skill() {
        super("Kiem2");
    }

    @Override
    public final void updateCreature(Creature p) {
    }

    @Override
    public final void updateFighter(Fighter fighter) {
        // Without a target the cast is dropped before any effect is added.
        if (fighter.target == null) {
            fighter.state = 0;
            fighter.stateTick = 0;
            fighter.drawFrame = -1;
            return;
        }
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
            // Even ticks 0, 2, 4, 6 and 8 each add the pair, five pairs per cast.
            if (fighter.stateTick % 2 == 0) {
                EffectLayers.frontEffects.addElement(new Effect(fighter.posX
                        + SkillBase.dirX[fighter.direction],
                        fighter.posY - 80, 10));
                EffectLayers.frontEffects.addElement(new Effect(fighter.posX
                        + SkillBase.dirX[fighter.direction],
                        fighter.posY + SkillBase.dirY[fighter.direction], 3));
            }
            fighter.frame = 4;
            fighter.drawFrame = 4;
        }

        // The hit lands on tick 9, one tick after the last charging pair from tick 8.
        if (fighter.stateTick == 9) {
            GameCanvas.scene.addSkillEffect(1, fighter, fighter.target,
                    fighter.posX + SkillBase.dirX[fighter.direction],
                    fighter.posY + SkillBase.dirY[fighter.direction],
                    fighter.damage, fighter.resultType);
        }

        fighter.stateTick++;
    }
}
