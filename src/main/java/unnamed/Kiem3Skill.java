/*
 * Fires a fan of swords in a single tick. updateFighter plays a 16-tick animation and adds an
 * effect at the direction offset on even ticks 0 to 8. At tick 9 it adds one angled skill effect
 * for each entry in the angle row for the fighter's direction and level. Each sword is shifted by
 * offsetX/offsetY according to its position in the row and deals damage divided by count. count is
 * set only by getHitCount from the level stored by setLevel, so both must run before the cast for
 * the split to match the number of swords.
 */
package unnamed;

public final class Kiem3Skill extends SkillBase {

    /**
     * Shift for the i-th sword; the first sits at the direction offset itself and the rest sit 20
     * pixels across, below or both.
     */
    private static byte[] offsetX = new byte[]{0, 20, 20, 0, 0, 20, 20, 20, 20};

    private static byte[] offsetY = new byte[]{0, 0, 0, 20, 20, 20, 20, 20, 20};

    // angles per direction, then per level, one entry per sword
    private static short[][][] angleTable = new short[][][]{
        {{90, 315, 225},
        {90, 315, 235},
        {90, 315, 225},
        {90, 315, 225, 270},
        {90, 315, 225, 270},
        {90, 315, 225, 270, 45},
        {90, 315, 225, 270, 45, 135},
        {90, 315, 225, 270, 45, 135, 180},
        {90, 315, 225, 270, 45, 135, 180, 0}},
        {{270, 135, 45},
        {270, 135, 45},
        {270, 135, 45},
        {270, 135, 45, 90},
        {270, 135, 45, 90},
        {270, 135, 45, 90, 315},
        {270, 135, 45, 90, 315, 235},
        {270, 135, 45, 90, 315, 235, 180},
        {270, 135, 45, 90, 315, 235, 180, 0}},
        {{180, 45, 315},
        {180, 45, 315},
        {180, 45, 315},
        {180, 45, 315, 0},
        {180, 45, 315, 0},
        {180, 45, 315, 0, 135},
        {180, 45, 315, 0, 135, 225},
        {180, 45, 315, 0, 135, 225, 270},
        {180, 45, 315, 0, 135, 225, 270, 90}},
        {{0, 135, 225},
        {0, 135, 225},
        {0, 135, 225},
        {0, 135, 225, 180},
        {0, 135, 225, 180},
        {0, 135, 225, 180, 45},
        {0, 135, 225, 180, 45, 90},
        {0, 135, 225, 180, 45, 90, 270},
        {0, 135, 225, 180, 45, 90, 270, 315}}};

    /**
     * angleTable is indexed with level - 1, so the lookup needs a level from 1 to 9.
     */
    private int level;

    /**
     * 1 until getHitCount runs.
     */
    private byte count = 1;

    public Kiem3Skill() {
        super("Kiem3");
    }

    public final void setLevel(int tLevel) {
        level = tLevel;
    }

    /**
     * Levels 1–3 give 3, 4–5 give 4 and 6–9 give 5 to 8, matching the row lengths in angleTable
     * for those levels; other levels leave count unchanged.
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

    @Override
    public final void updateFighter(Fighter fighter) {
        // Without a target the fighter leaves the skill state at once.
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
            // Even ticks 0 to 8 each add one effect, five per cast.
            if (fighter.stateTick % 2 == 0) {
                EffectLayers.frontEffects.addElement(new Effect(fighter.posX
                        + SkillBase.dirX[fighter.direction],
                        fighter.posY + SkillBase.dirY[fighter.direction], 3));
            }
            fighter.frame = 4;
            fighter.drawFrame = 4;
        }

        if (fighter.stateTick == 9) {

            // The number of swords comes from the row length, not from count. Example: level 6
            // facing direction 0 fires 5 swords at angles 90, 315, 225, 270 and 45, with offsets
            // (0,0), (20,0), (20,0), (0,20) and (0,20).
            for (int i = 0; i < Kiem3Skill.angleTable[fighter.direction][level - 1].length; i++) {

                // With count 5 and damage 100, each sword carries 100 / 5 = 20.
                GameCanvas.scene.addAngledSkillEffect(1,
                        fighter, fighter.target,
                        fighter.posX + SkillBase.dirX[fighter.direction] + offsetX[i],
                        fighter.posY + SkillBase.dirY[fighter.direction] + offsetY[i],
                        fighter.damage / this.count, fighter.resultType,
                        angleTable[fighter.direction][this.level - 1][i]);

            }
        }

        fighter.stateTick++;
    }

    public final void updateCreature(Creature creature) {
    }
}
