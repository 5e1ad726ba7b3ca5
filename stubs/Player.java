/* Part of the stand-in game server (see GameServer): an account and its character. */
package stubs;

import java.util.ArrayList;
import java.util.List;

import unnamed.Balance;
import unnamed.Fighter;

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
    int[] numbers = new int[Fighter.slotCount];
    // the levels of the skills; the basic attack, the first skill and the class's buff are known from the start
    byte[] skills = { 1, 1, 0, 0, 0, 0, 0, 0, 0 };
    int kills;
    int buffSlot = -1;
    long buffUntil;
    long poisonUntil;
    long poisonNext;
    short lastTarget;
    // potential points and the three stats they go to (power, life, defence); skill points
    int bp;
    int[] stats = new int[3];
    int sp;
    boolean mounted;
    final List<Items.Piece> bag = new ArrayList<Items.Piece>();
    final List<Items.Piece> worn = new ArrayList<Items.Piece>();
    final List<Items.Piece> stored = new ArrayList<Items.Piece>();
    final int[] storedSlots = new int[Fighter.slotCount];
    // the party (its leader's id, -1 for none), the clan (its name, its emblem), the elder's quest
    short party = -1;
    String clan;
    short emblem = -1;
    boolean deputy;
    int questKills = -1;

    Player(String account, String password) {
        this.account = account;
        this.password = password;
    }

    void create(short id, String name, int classId, int look, GameServer server) {
        bag.add(new Items.Piece(server.newItemId(), Items.SWORD));
        bag.add(new Items.Piece(server.newItemId(), Items.STONE));
        bag.add(new Items.Piece(server.newItemId(), Items.STONE));
        bag.add(new Items.Piece(server.newItemId(), Items.HERB));
        Items.Piece armour = new Items.Piece(server.newItemId(), Items.ARMOUR);
        armour.durability = 60;
        armour.wear = 600;
        worn.add(armour);
        this.id = id;
        this.name = name;
        this.classId = classId;
        this.look = look;
        maxHp = 100 + 20 * level;
        maxMp = 50 + 10 * level;
        hp = maxHp;
        mp = maxMp;
        if (Balance.BUFF_SKILLS[classId] >= 0) {
            skills[Balance.BUFF_SKILLS[classId]] = 1;
        }
        numbers[0] = 1000;
        bp = 5;
        sp = 1;
        numbers[20] = 1;
        numbers[1] = 3;
        numbers[2] = 3;
        x = World.START_X;
        y = World.START_Y;
    }

    int power() {
        return 20 + 5 * level + 3 * stats[0] + wornValue(0) / 10;
    }

    int defense() {
        return 10 + 2 * level + 2 * stats[2] + wornValue(1) / 10;
    }

    void updateMaxHp() {
        maxHp = 100 + 20 * level + 10 * stats[1];
        hp = Math.min(hp, maxHp);
    }

    private int wornValue(int type) {
        int value = 0;
        for (Items.Piece piece : worn) {
            value += Items.types[piece.kind] == type ? Items.values[piece.kind] : 0;
        }
        return value;
    }

    Items.Piece find(List<Items.Piece> pieces, int id) {
        for (Items.Piece piece : pieces) {
            if (piece.id == id) {
                return piece;
            }
        }
        return null;
    }

    boolean buffed() {
        return buffSlot >= 0 && System.currentTimeMillis() < buffUntil;
    }

    void levelUp() {
        level++;
        bp += 5;
        sp += 1;
        updateMaxHp();
        maxMp = 50 + 10 * level;
        hp = maxHp;
        mp = maxMp;
    }

    // What the client reads into a SpawnData.
    byte[] spawnData() {
        Out out = new Out().s(id).utf(name).s(x).s(y).i(hp).i(maxHp).i(maxMp).b(classId).s(classId * 5 + look)
                .s(look).s(level).s(defense()).b(classId).b(0).b(0).bool(mounted).b(3).s(emblem);
        for (int i = 0; i < 7; i++) {
            out.b(-1).s(0);
        }
        return out.bytes();
    }

    // The bag as the client reads it: stacks, equipment, what merchants buy.
    byte[] bagData() {
        Out out = new Out();
        List<Integer> kinds = new ArrayList<Integer>();
        for (Items.Piece piece : bag) {
            if (Items.types[piece.kind] == 10 && !kinds.contains(piece.kind)) {
                kinds.add(piece.kind);
            }
        }
        out.b(kinds.size());
        for (int kind : kinds) {
            new Items.Piece((short) (500 + kind), kind).write(out);
            out.b(count(kind));
            for (Items.Piece piece : bag) {
                if (piece.kind == kind) {
                    out.s(piece.id).b(0);
                }
            }
        }
        writeOfType(out, true);
        writeOfType(out, false);
        return out.bytes();
    }

    private void writeOfType(Out out, boolean equipment) {
        List<Items.Piece> pieces = new ArrayList<Items.Piece>();
        for (Items.Piece piece : bag) {
            int type = Items.types[piece.kind];
            if (equipment ? type <= 2 || type == 9 : type == 8) {
                pieces.add(piece);
            }
        }
        out.b(pieces.size());
        for (Items.Piece piece : pieces) {
            piece.write(out);
        }
    }

    int count(int kind) {
        int n = 0;
        for (Items.Piece piece : bag) {
            n += piece.kind == kind ? 1 : 0;
        }
        return n;
    }

    byte[] wornData() {
        Out out = new Out().s(id).b(worn.size());
        for (Items.Piece piece : worn) {
            piece.write(out);
        }
        return out.bytes();
    }

    byte[] numbersData() {
        Out out = new Out().b(numbers.length);
        for (int i = 0; i < numbers.length; i++) {
            out.i(numbers[i]);
        }
        return out.b(0).bytes();
    }
}
