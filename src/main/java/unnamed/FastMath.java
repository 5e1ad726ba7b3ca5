package unnamed;

// Whole-degree trigonometry in fixed point: sin and cos are scaled by 1024.
public final class FastMath {

    private static final int[] SIN = new int[360];

    static {
        for (int i = 0; i < 360; i++) {
            SIN[i] = (int) Math.floor(Math.sin(Math.toRadians(i)) * 1024 + 0.5);
        }
    }

    public static int normalizeAngle(int angle) {
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    public static int sin(int angle) {
        return SIN[normalizeAngle(angle)];
    }

    public static int cos(int angle) {
        return SIN[normalizeAngle(angle + 90)];
    }

    public static int abs(int value) {
        return value < 0 ? -value : value;
    }

    // The angle of the vector (x, y): 0 along x, 90 along y.
    public static int atan2(int x, int y) {
        int best = 0;
        long bestDot = Long.MIN_VALUE;
        for (int angle = 0; angle < 360; angle++) {
            long dot = (long) x * cos(angle) + (long) y * sin(angle);
            if (dot > bestDot) {
                bestDot = dot;
                best = angle;
            }
        }
        return best;
    }
}
