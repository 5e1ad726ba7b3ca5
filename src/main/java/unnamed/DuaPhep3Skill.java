/*
 * Casts a multi-shot attack by replaying a short 8-tick animation. updateFighter maps stateTick to
 * frame and drawFrame, and at tick 3 fires one angled skill effect at the target. While the shot
 * index is below count, stateTick is reset so the animation restarts at tick 1. Once every shot is
 * out, the ticks run on to 8, where state and index are cleared. count comes from getHitCount,
 * which reads the level stored by setLevel.
 */
package unnamed;

public final class DuaPhep3Skill extends SkillBase {

    private int level;

    /**
     * Column of the next shot in the angle table, kept between calls.
     */
    private byte index;

    /**
     * Shot count and the divisor for per-shot damage; it is 1 until getHitCount runs.
     */
    private byte count = 1;

    public DuaPhep3Skill() {
        super("DuaPhep3");
    }

    public final void setLevel(int tLevel) {
        level = tLevel;
    }

    /**
     * Levels 1–3 give 3 shots, 4–5 give 4, 6 gives 5, 7 gives 6, 8 gives 7 and 9 gives 8; other
     * levels keep the previous count.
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
        // Losing the target ends the cast before any shot is fired.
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
            index = 0;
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
            short[][] angleTable = new short[][]{
                {90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225},
                {270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45},
                {180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315},
                {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225}};

            // Example: count 4 and damage 90 give 90 / 4 = 22 per shot by integer division; the
            // angle comes from the row for the fighter's direction and the column for this shot.
            GameCanvas.scene.addAngledSkillEffect(3,
                    fighter, fighter.target,
                    fighter.posX + SkillBase.altDirX[fighter.direction],
                    fighter.posY + SkillBase.altDirY[fighter.direction],
                    fighter.damage / this.count, fighter.resultType,
                    angleTable[fighter.direction][this.index]);

            this.index++;
            // restart the cast animation until one shot per count has been fired
            if (this.index < this.count) {
                // Setting 0 here and incrementing below makes the next call run tick 1, so the
                // wind-up frames replay before each further shot.
                fighter.stateTick = 0;
            }
        }

        fighter.stateTick++;
    }

    public final void updateCreature(Creature creature) {
    }
}
