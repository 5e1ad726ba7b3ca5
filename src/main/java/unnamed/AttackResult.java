/*
 * Holds one attack outcome: a damage amount and a kind code; id stays -1 until a caller assigns
 * it.
 */
package unnamed;

public final class AttackResult {

    public short damage;
    public byte kind;
    public int id = -1;
    public static final String[] labels = new String[]{"", "miss", "CHI MANG", "XUYEN GIAP"};


    public AttackResult(short damage, byte kind) {
        this.damage = damage;
        this.kind = kind;
    }

    public AttackResult() {
        super();
    }
}
