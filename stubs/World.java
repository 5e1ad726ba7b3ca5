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
    private final GameServer server;
    private volatile boolean running;

    World(GameServer server) {
        this.server = server;
        int[] maps = { 0, FIELD, ISLAND, 100, 101, 102 };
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

    // Every second some monsters wander to a free cell nearby.
    public void run() {
        while (running) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (server) {
                for (Thing thing : things) {
                    if (thing.type == 1 && thing.hp > 0 && random.nextInt(3) == 0) {
                        int x = thing.x + (random.nextInt(3) - 1) * 16;
                        int y = thing.y + (random.nextInt(3) - 1) * 16;
                        if (areas.get(thing.mapId).free(x, y)) {
                            thing.x = x;
                            thing.y = y;
                            server.sendToMap(thing.mapId, null, 4, new Out().s(thing.id).s(x).s(y).bytes());
                        }
                    }
                }
            }
        }
    }
}
