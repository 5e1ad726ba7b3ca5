/*
 * Drives a repeated throwing attack one tick at a time. Each updateFighter call sets the fighter's
 * frame and drawFrame from stateTick and adds small arc effects during the early ticks. At tick 9
 * it releases one angled skill effect, advances index and puts stateTick back to 8; the increment
 * then brings it to 9 again, so tick 9 repeats until index reaches count. Only then do ticks 10 to
 * 16 play the closing frames. setLevel followed by getHitCount sets count; updateFighter only
 * reads it.
 */
package unnamed;

public final class Dao3Skill extends SkillBase {

    /**
     * Position shift for each release, indexed by index; release 0 sits at the launch point and
     * later releases are shifted 20 pixels across, down or both.
     */
    private static byte[] offsetX = new byte[]{0, 20, 20, 0, 0, 20, 20, 20, 20};

    private static byte[] offsetY = new byte[]{0, 0, 0, 20, 20, 20, 20, 20, 20};

    private int level;

    /**
     * Number of releases per cast and the divisor for per-release damage; it stays 1 until
     * getHitCount runs.
     */
    private byte count = 1;

    public Dao3Skill() {
        super("Dao3");
    }

    public final void setLevel(int tLevel) {
        level = tLevel;
    }

    /**
     * Maps level to release count: levels 1–3 give 3, 4–5 give 4, 6 gives 5, 7 gives 6, 8 gives 7
     * and 9 gives 8. Any other level leaves count at its previous value.
     */
    public final int getHitCount() {
        switch (level) {
            case 1:
            case 2:
            case 3:
                count = 3;
                break;
            case 4:
            case 5:
                count = 4;
                break;
            case 6:
                count = 5;
                break;
            case 7:
                count = 6;
                break;
            case 8:
                count = 7;
                break;
            case 9:
                count = 8;
                break;
        }

        return count;
    }

    /**
     * Next release to fire, kept between calls; it is reset to 0 when the cast ends or the target
     * is lost, so a new cast starts at the first offset and angle.
     */
    private byte index;

    @Override
    public final void updateFighter(Fighter fighter) {
        // With no target the fighter leaves the skill state at once, before any effect is added.
        if (fighter.target == null) {
            fighter.state = 0;
            fighter.stateTick = 0;
            fighter.drawFrame = -1;
            index = 0;
            return;
        }
        fighter.frame = 4;
        // Tick 16 is the final tick; it returns the fighter to state 0 and clears index for the
        // next cast.
        if (fighter.stateTick == 16) {
            fighter.state = 0;
            fighter.stateTick = 0;
            fighter.drawFrame = -1;
            index = 0;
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
            // Ticks 0–3 put arc effects on the front layer and ticks 4–7 on the back layer, each
            // at arcX/arcY for that tick and lifted 10 pixels.
            if (fighter.stateTick < 4) {
                EffectLayers.frontEffects.addElement(new Effect(fighter.posX + SkillBase.arcX[fighter.stateTick], (fighter.posY - 10) + SkillBase.arcY[fighter.stateTick], 15));
            } else if (fighter.stateTick < 8) {
                EffectLayers.backEffects.addElement(new Effect(fighter.posX + SkillBase.arcX[fighter.stateTick], (fighter.posY - 10) + SkillBase.arcY[fighter.stateTick], 15));
            }
            fighter.frame = 4;
            fighter.drawFrame = 4;
        }

        // Example with count 3: tick 9 fires index 0, index becomes 1, stateTick goes to 8 and
        // then 9. The next call fires index 1, then index 2, after which index equals count and
        // ticks move on to 10.
        if (fighter.stateTick == 9) {
            try {
                // Rows follow fighter.direction and columns follow the release index.
                short[][] angleTable = new short[][]{
                    {90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225, 225},
                    {270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45, 45},
                    {180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315, 315},
                    {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225, 225}};
                // Damage is split by integer division: damage 100 with count 3 gives 33 per
                // release.
                GameCanvas.scene.addAngledSkillEffect(4,
                        fighter,
                        fighter.target,
                        fighter.posX + SkillBase.altDirX[fighter.direction] + offsetX[index],
                        fighter.posY + SkillBase.altDirY[fighter.direction] + offsetY[index],
                        fighter.damage / this.count, fighter.resultType,
                        angleTable[fighter.direction][index]);
                index++;
                // repeat the throw until one blade per count has been released
                if (index < count) {
                    fighter.stateTick = 8;
                }
            } catch (Exception e) {
            }
        }

        fighter.stateTick++;
    }

    public final void updateCreature(Creature creature) {
    }
}
