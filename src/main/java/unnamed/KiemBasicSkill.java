/*
 * Basic melee strike that resolves its result on the spot. updateFighter plays an 8-tick animation
 * from stateTick. At tick 3 it reacts according to resultType, marks the target hit and shows
 * floating text for the damage and the result. Tick 8 returns the fighter to state 0, and a
 * missing target ends the strike before anything is shown.
 */
package unnamed;

public final class KiemBasicSkill extends SkillBase {

    public KiemBasicSkill() {
        super("Kiem Basic");
    }

    @Override
    public final void updateCreature(Creature p) {
    }

    @Override
    public final void updateFighter(Fighter fighter) {
        // No target means no frames, effects or text for this strike.
        if (fighter.target == null) {
            fighter.state = 0;
            fighter.stateTick = 0;
            fighter.drawFrame = -1;
            return;
        }
        fighter.frame = 4;

        if (fighter.stateTick == 8) {
            fighter.state = 0;
            fighter.stateTick = 0;
            fighter.drawFrame = -1;
        } else if (fighter.stateTick == 7 || fighter.stateTick == 6) {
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

        if (fighter.stateTick == 3 && fighter.target != null) {

            // Only type 1 targets get an impact effect and a reaction: result 0 calls onHit and
            // result 2 calls onCriticalBlow; other results add neither.
            if (fighter.target.type == 1) {
                if (fighter.resultType == 0) {
                    EffectLayers.frontEffects.addElement(new Effect(fighter.target.posX,
                            fighter.target.posY - 10, 11));
                    fighter.target.onHit();
                } else if (fighter.resultType == 2) {
                    EffectLayers.frontEffects.addElement(new Effect(fighter.target.posX,
                            fighter.target.posY - 10, 12));
                    fighter.target.onCriticalBlow();
                }
            }
            // Every target type gets hitFlag 2, whatever the result.
            fighter.target.hitFlag = 2;

            // Zero damage shows no number; damage 40 shows "-40".
            if (fighter.damage != 0) {
                GameCanvas.scene.addFloatingText("-" + fighter.damage, 0,
                        fighter.target.posX, fighter.target.posY - 15,
                        -1, -2);
            }
            // Any nonzero result also shows its label from AttackResult.labels, indexed by
            // resultType, at the same spot but with a different first motion argument.
            if (fighter.resultType != 0) {
                GameCanvas.scene.addFloatingText(AttackResult.labels[fighter.resultType], 0,
                        fighter.target.posX, fighter.target.posY - 15, 2, -2);
            }
        }

        fighter.stateTick++;
    }
}
