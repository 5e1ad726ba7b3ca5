/* Part of the stand-in game server (see GameServer): an account and its character. */
package stubs;

final class Player {

    static final int VILLAGE = 0;

    final String account;
    final String password;
    String name;
    short id;
    int classId;
    int look;
    int level = 1;
    int hp;
    int maxHp;
    int mp;
    int maxMp;
    int mapId = VILLAGE;
    int x;
    int y;
    // money at 0, the counts of the bag's slots after it (1 and 2 the potions), boat tickets at 20
    int[] numbers = new int[25];
    // the levels of the skills; the basic attack, the first skill and the class's buff are known from the start
    byte[] skills = { 1, 1, 0, 0, 0, 0, 0, 0, 0 };
    int kills;
    int buffSlot = -1;
    long buffUntil;
    long poisonUntil;
    long poisonNext;
    short lastTarget;

    Player(String account, String password) {
        this.account = account;
        this.password = password;
    }

    void create(short id, String name, int classId, int look) {
        this.id = id;
        this.name = name;
        this.classId = classId;
        this.look = look;
        maxHp = 100 + 20 * level;
        maxMp = 50 + 10 * level;
        hp = maxHp;
        mp = maxMp;
        if (Session.BUFF_SKILLS[classId] >= 0) {
            skills[Session.BUFF_SKILLS[classId]] = 1;
        }
        numbers[0] = 1000;
        numbers[20] = 1;
        numbers[1] = 3;
        numbers[2] = 3;
        x = World.START_X;
        y = World.START_Y;
    }

    int power() {
        return 20 + 5 * level;
    }

    int defense() {
        return 10 + 2 * level;
    }

    boolean buffed() {
        return buffSlot >= 0 && System.currentTimeMillis() < buffUntil;
    }

    void levelUp() {
        level++;
        maxHp = 100 + 20 * level;
        maxMp = 50 + 10 * level;
        hp = maxHp;
        mp = maxMp;
    }

    // What the client reads into a SpawnData.
    byte[] spawnData() {
        Out out = new Out().s(id).utf(name).s(x).s(y).i(hp).i(maxHp).i(maxMp).b(classId).s(classId * 5 + look)
                .s(look).s(level).s(defense()).b(classId).b(0).b(0).bool(false).b(3).s(-1);
        for (int i = 0; i < 7; i++) {
            out.b(-1).s(0);
        }
        return out.bytes();
    }

    byte[] stats() {
        Out out = new Out().b(numbers.length);
        for (int i = 0; i < numbers.length; i++) {
            out.i(numbers[i]);
        }
        return out.b(0).bytes();
    }
}
