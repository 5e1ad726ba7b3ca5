package unnamed;

// The skills of the five classes and their level tables.
public final class Balance {

    public static int[][][] levelValues = new int[5][9][10];

    public static SkillBase getSkill(int skillIndex, int classId) {
        return new KiemBasic();
    }

    public static long getCooldown(byte skillIndex, byte classId, byte level) {
        return 0L;
    }

    public static int getDamagePercent(byte skillIndex, int level, byte classId) {
        return 100;
    }

    public static int requiredLevel(int classId, int skillIndex, int level) {
        return 0;
    }
}
