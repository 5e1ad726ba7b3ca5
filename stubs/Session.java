/* Part of the stand-in game server (see GameServer): one client's connection. */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

final class Session implements Runnable {

    // each class's buff: its slot, and the index of the skill that casts it
    static final int[] BUFF_SLOTS = { -1, 1, 3, 2, 4 };
    static final int[] BUFF_SKILLS = { -1, 3, 7, 3, 4 };

    final GameServer server;
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    Player player;
    boolean inGame;

    Session(GameServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    void start() {
        Thread thread = new Thread(this, "stand-in session");
        thread.setDaemon(true);
        thread.start();
    }

    public void run() {
        try {
            while (true) {
                byte command = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                synchronized (server) {
                    handle(command, new DataInputStream(new ByteArrayInputStream(payload)));
                }
            }
        } catch (IOException e) {
            // the client has gone
        } finally {
            synchronized (server) {
                leaveGame();
            }
            server.remove(this);
            close();
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    synchronized void send(int command, byte[] payload) {
        try {
            out.writeByte(command);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    void send(int command, Out payload) {
        send(command, payload.bytes());
    }

    void message(String text) {
        send(9, new Out().utf(text));
    }

    private void handle(int command, DataInputStream r) throws IOException {
        switch (command) {
            case -5:
                login(r.readUTF(), r.readUTF());
                break;
            case -6:
                createCharacter(r.readByte(), r.readByte(), r.readUTF());
                break;
            case 31: // the client asks for its whole state again; the fallen wake up in the village
                if (player != null && player.name != null && player.hp <= 0) {
                    player.hp = player.maxHp;
                    moveTo(Player.VILLAGE, World.START_X, World.START_Y);
                } else {
                    enterGame();
                }
                break;
            case 4:
                walk(r.readShort(), r.readShort());
                break;
            case 12:
                travel(r.readShort(), r.readShort(), r.readShort());
                break;
            case 82: // the boat to the island, for a ticket
                if (player.numbers[20] > 0) {
                    player.numbers[20]--;
                    moveTo(World.ISLAND, 15 * 16 + 8, 10 * 16 + 8);
                } else {
                    send(17, new byte[0]);
                }
                break;
            case 50: // talk to a person: [kind][who]
                r.readByte();
                talk(r.readShort());
                break;
            case 75:
                pickUp(r.readShort());
                break;
            case 52: { // [what][index][item]: 1 drinks the potion of slot index, 3 leaves the area (falls)
                int what = r.readByte();
                int slot = r.readByte();
                if (what == 3) {
                    player.hp = 0;
                } else if (what == 1 && (slot == 1 || slot == 2) && player.numbers[slot] > 0 && player.hp > 0) {
                    player.numbers[slot]--;
                    if (slot == 1) {
                        player.hp = Math.min(player.maxHp, player.hp + player.maxHp / 2);
                    } else {
                        player.mp = player.maxMp;
                    }
                    send(10, new Out().s(player.id).b(1).utf(slot == 1 ? "hp" : "mp").i(slot == 1 ? player.hp : player.mp));
                    send(8, player.stats());
                }
                break;
            }
            case 101:
                attack(r.readShort(), r.readByte());
                break;
            case 81: // logout
                leaveGame();
                send(13, new byte[0]);
                break;
            default:
                break;
        }
    }

    private void login(String account, String password) {
        Player known = server.accounts.get(account);
        if (known == null) {
            known = new Player(account, password);
            server.accounts.put(account, known);
        } else if (!known.password.equals(password)) {
            send(-5, new Out().utf("Sai mật khẩu"));
            return;
        }
        for (Session other : server.sessionsCopy()) {
            if (other != this && other.player == known) {
                // the account logs in again elsewhere: the old session ends
                other.leaveGame();
                other.player = null;
                other.send(15, new byte[0]);
            }
        }
        player = known;
        if (player.name == null) {
            send(1, new byte[0]);
        } else {
            enterGame();
        }
    }

    private void createCharacter(int classId, int look, String name) {
        if (player == null || player.name != null) {
            return;
        }
        for (Player other : server.accounts.values()) {
            if (name.equals(other.name)) {
                send(18, new Out().utf("Tên này đã có người dùng"));
                return;
            }
        }
        player.create(server.newId(), name, classId, look);
        enterGame();
    }

    private void walk(int x, int y) {
        World.Area area = server.world.areas.get(player.mapId);
        if (!area.free(x, y) || Math.abs(x - player.x) + Math.abs(y - player.y) > 48) {
            send(16, new byte[0]);
            return;
        }
        player.x = x;
        player.y = y;
        server.sendToMap(player.mapId, this, 4, new Out().s(player.id).s(x).s(y).bytes());
    }

    // Through the exit where the player stands, free; anywhere else, by coach, for the fare.
    private void travel(int mapId, int x, int y) {
        int[] exit = server.world.areas.get(player.mapId).exitAt(player.x, player.y);
        World.Area to = server.world.areas.get(mapId);
        if (exit != null && exit[0] == mapId && x == player.x && y == player.y) {
            moveTo(mapId, exit[1] * 16 + 8, exit[2] * 16 + 8);
        } else if (to != null && to.free(x, y) && player.numbers[0] >= World.FARE) {
            player.numbers[0] -= World.FARE;
            moveTo(mapId, x, y);
        } else {
            send(17, new byte[0]);
        }
    }

    void moveTo(int mapId, int x, int y) {
        leaveGame();
        player.mapId = mapId;
        player.x = x;
        player.y = y;
        enterGame();
    }

    // A skill: on the player itself, its class's buff; on a monster, a blow (the later skills
    // strike all the monsters around it too). The others on the map see it.
    private void attack(short target, int code) {
        int index = code / 10;
        if (player.hp <= 0 || index >= player.skills.length || player.skills[index] <= 0) {
            return;
        }
        if (target == player.id) {
            int slot = BUFF_SLOTS[player.classId];
            if (slot >= 0 && index == BUFF_SKILLS[player.classId]) {
                int seconds = 10 + 5 * player.skills[index];
                player.buffSlot = slot;
                player.buffUntil = System.currentTimeMillis() + seconds * 1000L;
                server.sendToMap(player.mapId, null, 28, new Out().s(player.id).b(slot).s(seconds).bytes());
            }
            return;
        }
        World.Thing monster = server.world.find(target);
        if (monster == null || monster.type != 1 || monster.hp <= 0 || monster.mapId != player.mapId) {
            return;
        }
        player.lastTarget = target;
        int damage = Math.max(1, player.power() * (100 + 20 * index) / 100 - Monsters.stats(monster.template)[4]);
        server.sendToMap(player.mapId, this, 26, new Out().s(player.id).s(target).b(code).s(damage).b(0).bytes());
        for (World.Thing other : server.world.monstersAround(monster, index >= 4 ? 48 : 0)) {
            server.world.hurt(other, damage, this);
        }
        if (index == 1 && (player.classId == 1 || player.classId == 2)) {
            server.world.summon(this);
        }
    }

    // A monster is killed: money, and a level every three kills.
    void reward(World.Thing monster) {
        player.numbers[0] += 10 + 10 * monster.template;
        if (++player.kills % 3 == 0) {
            player.levelUp();
            server.sendToMap(player.mapId, null, 5, player.spawnData());
            send(25, new Out().s(player.power()).b(player.classId));
        }
        send(8, player.stats());
    }

    private void talk(int who) {
        Out places = new Out().utf("Đi đâu?").b(2).utf("Sơn Nam").s(Player.VILLAGE).s(World.START_X).s(World.START_Y)
                .utf("Giao Châu").s(World.FIELD).s(2 * 16 + 8).s(15 * 16 + 8);
        switch (who) {
            case 0: // the coachman
                send(19, places);
                break;
            case 1: // the boatman
                send(20, new Out().utf("Đi tàu ra đảo Tiên Du? (mất 1 vé)"));
                break;
            case 5: // the guide
                send(22, places);
                break;
            default:
                break;
        }
    }

    private void pickUp(short id) {
        World.Thing thing = server.world.find(id);
        if (thing != null && thing.type == 4 && thing.mapId == player.mapId
                && Math.abs(thing.x - player.x) + Math.abs(thing.y - player.y) <= 24) {
            server.world.remove(thing);
            player.numbers[1]++;
            send(8, player.stats());
            message("Nhặt được thảo dược");
        }
    }

    // Sends the player its character, its map and what is on it, and shows it to the others there.
    void enterGame() {
        if (player == null || player.name == null) {
            return;
        }
        leaveGame();
        send(2, player.spawnData());
        send(3, new Out().s(player.mapId));
        send(8, player.stats());
        send(25, new Out().s(player.power()).b(player.classId));
        send(27, skillLevels());
        for (Session other : server.onMap(player.mapId, this)) {
            send(5, other.player.spawnData());
        }
        server.world.sendThings(this, player.mapId);
        inGame = true;
        server.sendToMap(player.mapId, this, 5, player.spawnData());
    }

    // The server closes: the players are told where to play next (this server, as they reach it).
    void sendServerList() {
        send(11, new Out().utf("Máy chủ bảo trì. Lưu danh sách máy chủ mới?").b(1)
                .utf(socket.getLocalAddress().getHostAddress()).s(socket.getLocalPort()));
    }

    byte[] skillLevels() {
        Out out = new Out().b(player.skills.length);
        for (int i = 0; i < player.skills.length; i++) {
            out.b(player.skills[i]);
        }
        return out.bytes();
    }

    void leaveGame() {
        if (inGame) {
            inGame = false;
            server.sendToMap(player.mapId, this, 7, new Out().s(player.id).bytes());
        }
    }
}
