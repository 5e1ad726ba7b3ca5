/* Part of the stand-in game server (see GameServer): the maps (read from the game's own map
 * files), the monsters that wander on them, and the things that lie on the ground. */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class World implements Runnable {

    static final int START_X = 15 * 16 + 8;
    static final int START_Y = 15 * 16 + 8;
    static final int FIELD = 1;
    static final int ISLAND = 2;
    static final int FARE = 50;
    // the names of the open maps, by map id, that the coachman and the guide go to
    static final String[] PLACES = { "Sơn Nam", "Giao Châu" };

    // A map: its size, its blocked cells, its exits (cell -> map, arrival cell) and its people.
    static final class Area {
        int width;
        int height;
        boolean[] blocked;
        final Map<Integer, int[]> exits = new HashMap<Integer, int[]>();
        final List<int[]> npcs = new ArrayList<int[]>();

        boolean free(int x, int y) {
            return x >= 0 && y >= 0 && x < width * 16 && y < height * 16 && !blocked[(y >> 4) * width + (x >> 4)];
        }

        int[] exitAt(int x, int y) {
            return exits.get((y >> 4) * width + (x >> 4));
        }
    }

    // A monster, a thing on the ground or a person that the server places.
    static final class Thing {
        final short id;
        final int type;
        final int template;
        final int mapId;
        int x;
        int y;
        int hp;
        int maxHp;
        // a monster's foe, or a summoned creature's master
        Session foe;
        long until;

        Thing(short id, int type, int template, int mapId, int x, int y) {
            this.id = id;
            this.type = type;
            this.template = template;
            this.mapId = mapId;
            this.x = x;
            this.y = y;
        }
    }

    final Map<Integer, Area> areas = new HashMap<Integer, Area>();
    final List<Thing> things = new ArrayList<Thing>();
    final Random random = new Random();
    // what happens later: [time, what (0 remove, 1 respawn), the thing]
    private final List<Object[]> later = new ArrayList<Object[]>();
    private final GameServer server;
    private volatile boolean running;

    World(GameServer server) {
        this.server = server;
        int[] maps = { Player.VILLAGE, FIELD, ISLAND, 100, 101, 102 };
        for (int i = 0; i < maps.length; i++) {
            areas.put(maps[i], load(maps[i]));
        }
        for (int i = 0; i < 8; i++) {
            spawn(1, i % 3, FIELD);
        }
        for (int i = 0; i < 3; i++) {
            spawn(4, 0, FIELD);
        }
        things.add(new Thing(server.newId(), 3, 5, FIELD, 4 * 16 + 8, 14 * 16 + 15));
    }

    private Thing spawn(int type, int template, int mapId) {
        Area area = areas.get(mapId);
        int x;
        int y;
        do {
            x = (2 + random.nextInt(area.width - 4)) * 16 + 8;
            y = (2 + random.nextInt(area.height - 4)) * 16 + 8;
        } while (!area.free(x, y));
        Thing thing = new Thing(server.newId(), type, template, mapId, x, y);
        if (type == 1) {
            thing.maxHp = Monsters.hp(template);
            thing.hp = thing.maxHp;
        }
        things.add(thing);
        return thing;
    }

    // The game's map file (see unnamed.TileMap.loadMap) and tile flags ("/tiles").
    private static Area load(int mapId) {
        try {
            byte[] flags = bytes("/tiles");
            DataInputStream in = new DataInputStream(World.class.getResourceAsStream("/" + mapId));
            Area area = new Area();
            area.width = in.read();
            area.height = in.read();
            area.blocked = new boolean[area.width * area.height];
            for (int i = 0; i < area.blocked.length; i++) {
                area.blocked[i] = (flags[in.read()] & 2) != 0;
            }
            for (int x; (x = in.read()) != 255;) {
                int y = in.read();
                int w = in.read();
                int h = in.read();
                for (int i = 0; i < w * h; i++) {
                    in.read();
                }
            }
            while (in.read() != 255) {
                in.read();
                in.read();
            }
            while (in.read() != 255) {
                in.read();
                in.read();
            }
            in.read();
            for (int n = in.read(); n > 0; n--) {
                int cell = in.read();
                cell += in.read() * area.width;
                area.exits.put(cell, new int[] { in.read(), in.read(), in.read() });
            }
            for (int n = in.read(); n > 0; n--) {
                area.npcs.add(new int[] { in.read() * 16 + 8, in.read() * 16 + 15, in.read() });
            }
            in.close();
            return area;
        } catch (IOException e) {
            throw new IllegalStateException("map " + mapId, e);
        }
    }

    static byte[] bytes(String resource) throws IOException {
        InputStream in = World.class.getResourceAsStream(resource);
        byte[] data = new byte[in.available()];
        new DataInputStream(in).readFully(data);
        in.close();
        return data;
    }

    Thing find(short id) {
        for (Thing thing : things) {
            if (thing.id == id) {
                return thing;
            }
        }
        return null;
    }

    // What lies and lives on a map, as the client reads it.
    void sendThings(Session session, int mapId) {
        for (Thing thing : things) {
            if (thing.mapId == mapId) {
                session.send(thing.type == 1 ? 6 : 21, describe(thing));
            }
        }
    }

    static byte[] describe(Thing thing) {
        if (thing.type == 1) {
            return new Out().s(thing.id).b(thing.template).b(thing.template % 5).s(thing.x).s(thing.y).i(thing.hp).b(0)
                    .bytes();
        }
        return new Out().b(thing.type).s(thing.template).s(thing.id).s(thing.x).s(thing.y).bytes();
    }

    void remove(Thing thing) {
        things.remove(thing);
        server.sendToMap(thing.mapId, null, 7, new Out().s(thing.id).bytes());
    }

    void start() {
        running = true;
        Thread thread = new Thread(this, "stand-in world");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        running = false;
    }

    List<Thing> monstersAround(Thing target, int distance) {
        List<Thing> result = new ArrayList<Thing>();
        for (Thing thing : things) {
            if (thing.type == 1 && thing.hp > 0 && thing.until == 0 && thing.mapId == target.mapId
                    && Math.abs(thing.x - target.x) + Math.abs(thing.y - target.y) <= distance) {
                result.add(thing);
            }
        }
        return result;
    }

    // A blow on a monster; the dead one is taken away, and another comes back later.
    void hurt(Thing monster, int damage, Session by) {
        monster.hp = Math.max(0, monster.hp - damage);
        monster.foe = by;
        server.sendToMap(monster.mapId, null, 23, new Out().s(monster.id).i(monster.hp).b(0).bytes());
        if (monster.hp == 0) {
            long now = System.currentTimeMillis();
            later.add(new Object[] { now + 1500, 0, monster });
            later.add(new Object[] { now + 6000, 1, monster });
            by.reward(monster);
        }
    }

    // A creature that fights for the player's class for twenty seconds.
    void summon(Session master) {
        Player p = master.player;
        Thing creature = new Thing(server.newId(), 1, p.classId == 1 ? 38 : 39, p.mapId, p.x + 16, p.y);
        creature.hp = Monsters.hp(creature.template);
        creature.maxHp = creature.hp;
        creature.foe = master;
        creature.until = System.currentTimeMillis() + 20000;
        things.add(creature);
        server.sendToMap(p.mapId, null, 6, describe(creature));
    }

    // The coachman's and the guide's places: the village at its start, the others where the way
    // from the village arrives.
    byte[] places() {
        Out out = new Out().utf("Đi đâu?").b(PLACES.length).utf(PLACES[0]).s(Player.VILLAGE).s(START_X).s(START_Y);
        for (int mapId = 1; mapId < PLACES.length; mapId++) {
            for (int[] exit : areas.get(Player.VILLAGE).exits.values()) {
                if (exit[0] == mapId) {
                    out.utf(PLACES[mapId]).s(mapId).s(exit[1] * 16 + 8).s(exit[2] * 16 + 8);
                }
            }
        }
        return out.bytes();
    }

    private long lastBlows;

    // Four times a second: what was put off, the poison; every second and a half the monsters
    // strike their foes near them and the summoned creatures their master's target; now and
    // then a monster without a foe wanders to a free cell nearby.
    public void run() {
        while (running) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (server) {
                long now = System.currentTimeMillis();
                for (Object[] event : new ArrayList<Object[]>(later)) {
                    if ((Long) event[0] <= now) {
                        later.remove(event);
                        Thing thing = (Thing) event[2];
                        if ((Integer) event[1] == 0) {
                            remove(thing);
                        } else {
                            sendToMap(spawn(1, thing.template, thing.mapId));
                        }
                    }
                }
                for (Session session : server.sessionsCopy()) {
                    Player p = session.player;
                    if (p != null && p.poisonUntil > now && p.poisonNext <= now && p.hp > 0) {
                        p.hp = Math.max(1, p.hp - 2);
                        p.poisonNext += 3000;
                    }
                }
                boolean blows = now - lastBlows >= 1500;
                if (blows) {
                    lastBlows = now;
                }
                for (Thing thing : new ArrayList<Thing>(things)) {
                    if (thing.type != 1 || thing.hp <= 0) {
                        continue;
                    }
                    if (thing.until != 0) {
                        strikeForMaster(thing, now, blows);
                    } else if (thing.foe != null) {
                        if (blows) {
                            strike(thing, now);
                        }
                    } else if (random.nextInt(12) == 0) {
                        wander(thing);
                    }
                }
            }
        }
    }

    private void sendToMap(Thing thing) {
        server.sendToMap(thing.mapId, null, thing.type == 1 ? 6 : 21, describe(thing));
    }

    private void strikeForMaster(Thing creature, long now, boolean blows) {
        if (now > creature.until) {
            remove(creature);
            return;
        }
        Thing target = find(creature.foe.player.lastTarget);
        if (blows && target != null && target.hp > 0 && target.mapId == creature.mapId) {
            // the creature goes to its target's side (the client walks it there), then strikes
            creature.x = target.x + 16;
            creature.y = target.y;
            server.sendToMap(creature.mapId, null, 4, new Out().s(creature.id).s(creature.x).s(creature.y).bytes());
            int damage = Math.max(1, creature.foe.player.power() / 2);
            server.sendToMap(creature.mapId, null, 29, new Out().s(creature.id).s(target.id).s(damage).b(1)
                    .b(creature.foe.player.classId).bytes());
            hurt(target, damage, creature.foe);
        }
    }

    private void strike(Thing monster, long now) {
        Player p = monster.foe.player;
        if (p == null || p.hp <= 0 || !monster.foe.inGame || p.mapId != monster.mapId) {
            monster.foe = null;
            return;
        }
        if (Math.abs(p.x - monster.x) + Math.abs(p.y - monster.y) > 48) {
            return;
        }
        // where the monster stands as it strikes, where the client's monster goes back to afterwards
        server.sendToMap(monster.mapId, null, 4, new Out().s(monster.id).s(monster.x).s(monster.y).bytes());
        int damage = Math.max(1, Monsters.stats(monster.template)[3] - p.defense() / 2);
        if (p.buffed()) {
            damage = damage * 7 / 10;
        }
        p.hp = Math.max(0, p.hp - damage);
        server.sendToMap(monster.mapId, null, 24, new Out().s(monster.id).s(p.id).i(p.hp).bytes());
        if (monster.template == 1 && p.poisonUntil < now && p.hp > 0) {
            p.poisonUntil = now + 36000;
            p.poisonNext = now + 3000;
            server.sendToMap(monster.mapId, null, 30, new Out().s(p.id).b(3).i(2).bytes());
        }
    }

    private void wander(Thing monster) {
        int x = monster.x + (random.nextInt(3) - 1) * 16;
        int y = monster.y + (random.nextInt(3) - 1) * 16;
        if (areas.get(monster.mapId).free(x, y)) {
            monster.x = x;
            monster.y = y;
            server.sendToMap(monster.mapId, null, 4, new Out().s(monster.id).s(x).s(y).bytes());
        }
    }
}
