package unnamed;

// The skills of the five classes and their level tables. A skill is known by its class and
// its index; index 0 is the basic attack. An index with no skill class is a buff that the
// player casts on itself (BUFF_SKILLS) or a passive that only its level table serves.
public final class Balance {

    // level tables: [class][skill index][level 0..9]; an attack's damage in percent, the
    // chance in percent of the swordsman's armour-piercing blow (0, 4), the share in percent
    // of a blow that the mage's shield (2, 7) takes on mana
    public static int[][][] levelValues = new int[5][9][10];

    // the index of each class's buff skill
    public static final byte[] BUFF_SKILLS = { -1, 3, 7, 3, 4 };

    // the cooldown in milliseconds of each skill index at level 1
    private static final int[] COOLDOWNS = { 700, 2000, 3000, 4000, 5000, 6000, 8000, 9000, 10000 };

    // the character level that the first level of each skill needs; a class has a skill for each
    static final int[][] REQUIRED = { { 1, 1, 1, 6, 10, 15, 24 }, { 1, 1, 1, 6, 10, 24, 30 },
            { 1, 1, 1, 6, 24, 12, 15, 10, 30 }, { 1, 1, 1, 6, 24, 15, 30 }, { 1, 1, 1, 6, 10, 24, 30 } };

    static {
        for (int c = 0; c < 5; c++) {
            for (int i = 0; i < 9; i++) {
                for (int level = 0; level < 10; level++) {
                    // Index 0 at level 0 gives 100; index 3 at level 2 gives 120 + 60 + 20 = 200.
                    levelValues[c][i][level] = (i == 0 ? 100 : 120 + 20 * i) + 10 * level;
                }
            }
        }
        for (int level = 0; level < 10; level++) {
            // Level 0 gives 0, level 1 gives 8, level 9 gives 32 percent.
            levelValues[0][4][level] = level == 0 ? 0 : 5 + 3 * level;
            // Level 0 gives 0, level 1 gives 25, level 9 gives 65 percent.
            levelValues[2][7][level] = level == 0 ? 0 : 20 + 5 * level;
        }
    }

    // The skill class of a class's skill index, or null for a buff or a passive.
    public static SkillBase getSkill(int skillIndex, int classId) {
        // The key is class * 10 + index, so the index must stay below 10; class 1's basic attack
        // (10) is KiemBasic too.
        switch (classId * 10 + skillIndex) {
            case 0:
            case 10:
                return new KiemBasic();
            case 1:
                return new KiemBasicSkill();
            case 2:
                return new KiemBasicDamageSkill();
            case 3:
                return new Kiem2Skill();
            case 5:
                return new Kiem3Skill();
            case 6:
                return new HitEffectLeft();
            case 11:
                return new Dao2();
            case 12:
                return new Dao3Skill();
            case 14:
                return new Dao4Skill();
            case 15:
                return new HitEffectRight();
            case 20:
                return new DuaPhepSkill();
            case 21:
                return new DuaPhepSpriteSkill();
            case 22:
                return new DuaPhep3Skill();
            case 24:
                return new DuaPhep4Skill();
            case 30:
                return new BuaDapdat();
            case 31:
                return new BuaDapdatVang();
            case 32:
                return new BuaDapdatVangLan();
            case 34:
                return new BuaAeo();
            case 40:
                return new CungBasic();
            case 41:
                return new CungDoc();
            case 42:
                return new CungType2();
            case 43:
                return new CungType3();
            case 45:
                return new CungType4();
            default:
                return null;
        }
    }

    // Whether the skill strikes all the foes near its target (setTargets).
    public static boolean hitsAround(int skillIndex, int classId) {
        int skill = classId * 10 + skillIndex;
        // Same key as getSkill: 6 is class 0 index 6, 45 is class 4 index 5.
        return skill == 6 || skill == 14 || skill == 15 || skill == 24 || skill == 34 || skill == 45;
    }

    // Each level takes a tenth off the cooldown.
    public static long getCooldown(byte skillIndex, byte classId, byte level) {
        // Worked in int before widening: index 2 gives 3000 ms at level 1, 1800 at level 5, 600 at
        // level 9; level 0 counts as 1, and levels from 11 up give 0 or less.
        return COOLDOWNS[skillIndex] * (11 - Math.max(level, 1)) / 10;
    }

    public static int getDamagePercent(byte skillIndex, int level, byte classId) {
        // The index must be 0..8 and the level 0..9.
        return levelValues[classId][skillIndex][level];
    }

    // The character level that the next level of a skill needs: two more a level.
    public static int requiredLevel(int classId, int skillIndex, int level) {
        // Class 2's row has nine entries, the others seven; class 0 index 4 at level 3 needs 10 +
        // 6 = 16.
        return REQUIRED[classId][skillIndex] + 2 * level;
    }
}
