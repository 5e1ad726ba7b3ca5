/* Part of the stand-in game server (see GameServer): one client's connection. */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

import unnamed.Balance;
import unnamed.Fighter;

/**
 * Runs one client connection on its own daemon thread. Each frame (a command byte, an
 * unsigned-short length, then that many payload bytes) is handled while holding the server's lock,
 * so the shared accounts, world and other sessions' players change one command at a time. Commands
 * other than login are dropped until a player is attached, and a later login to the same account
 * detaches that player from this session. Replies go through send, which locks the session itself,
 * so other sessions' threads can write to it. Once the stream fails, the player leaves the map,
 * the session is removed and its socket is closed.
 */
final class Session implements Runnable {

    // the buff slot (of unnamed.Fighter.buffIds) that each class's buff skill (Balance.BUFF_SKILLS) fills
    static final int[] BUFF_SLOTS = { -1, 1, 3, 2, 4 };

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
        if (player == null && command != -5) {
            return; // not logged in, or taken over by another login
        }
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
            case 52: { // [what][index][item]: 1 drinks the potion of slot index, 3 leaves the area (falls), 4 answers the elder
                int what = r.readByte();
                int slot = r.readByte();
                if (what == 4) {
                    answerElder(slot);
                } else if (what == 3) {
                    player.hp = 0;
                } else if (what == 1 && (slot == 1 || slot == 2) && player.numbers[slot] > 0 && player.hp > 0) {
                    player.numbers[slot]--;
                    if (slot == 1) {
                        player.hp = Math.min(player.maxHp, player.hp + player.maxHp / 2);
                    } else {
                        player.mp = player.maxMp;
                    }
                    send(10, new Out().s(player.id).b(1).utf(slot == 1 ? "hp" : "mp").i(slot == 1 ? player.hp : player.mp));
                    send(8, player.numbersData());
                }
                break;
            }
            case 101: { // [id][value]: a slot (0-24) buys or sells a potion, a stack (500-999) drops one, an actor is struck
                short id = r.readShort();
                int value = r.readByte();
                if (id < Fighter.slotCount) {
                    tradePotion(id, value);
                } else if (id >= 500 && id < 1000) {
                    takeFromBag(findInBag(id - 500), 0);
                } else {
                    attack(id, value);
                }
                break;
            }
            case 76: // drops all of a stack
                for (Items.Piece piece = findInBag(r.readShort() - 500); piece != null; piece = findInBag(piece.kind)) {
                    player.bag.remove(piece);
                }
                send(32, player.bagData());
                break;
            case 78: // sells one thing, and says so
            case 86: // the same, quietly
                takeFromBag(player.find(player.bag, r.readShort()), command == 78 ? 1 : 2);
                break;
            case 28: { // sells a piece that the player wears
                Items.Piece piece = player.find(player.worn, r.readShort());
                if (piece != null) {
                    player.worn.remove(piece);
                    player.numbers[0] += piece.sellPrice();
                    sendEquipment();
                    message("Đã bán " + Items.names[piece.kind]);
                }
                break;
            }
            case 24: // sells to a merchant: [count]([kind][id][count])...
                for (int n = r.readUnsignedByte(); n > 0; n--) {
                    r.readByte();
                    Items.Piece piece = player.find(player.bag, r.readShort());
                    r.readShort();
                    if (piece != null) {
                        player.bag.remove(piece);
                        player.numbers[0] += piece.sellPrice();
                    }
                }
                send(32, player.bagData());
                send(8, player.numbersData());
                break;
            case 51: { // [1][id][type][slot][target]: puts on a piece of the bag, or rides the horse
                r.readByte();
                Items.Piece piece = player.find(player.bag, r.readShort());
                if (piece != null && Items.types[piece.kind] == 9) {
                    player.mounted = true;
                    server.sendToMap(player.mapId, null, 5, player.spawnData());
                } else if (piece != null && Items.types[piece.kind] <= 2) {
                    for (Items.Piece worn : new ArrayList<Items.Piece>(player.worn)) {
                        if (Items.types[worn.kind] == Items.types[piece.kind]) {
                            player.worn.remove(worn);
                            player.bag.add(worn);
                        }
                    }
                    player.bag.remove(piece);
                    player.worn.add(piece);
                    sendEquipment();
                }
                break;
            }
            case 74: // buys from the shop: [count]([item class])...; the storekeeper keeps it
                for (int n = r.readShort(); n > 0; n--) {
                    buy(r.readByte());
                }
                send(8, player.numbersData());
                break;
            case 94: { // [1][type][flag][id]: takes a thing back from the storekeeper
                r.readByte();
                r.readByte();
                r.readByte();
                Items.Piece piece = player.find(player.stored, r.readShort());
                if (piece != null) {
                    player.stored.remove(piece);
                    player.bag.add(piece);
                    send(32, player.bagData());
                    message("Đã lấy " + Items.names[piece.kind]);
                }
                break;
            }
            case 23: // [page] of the skill bar, or [slot][1 keep, 0 take back] at the storekeeper
                if (r.available() == 1) {
                    break;
                }
                keep(r.readByte(), r.readByte() == 1);
                break;
            case 66: { // [0][who]: what a player is; [1 or -1][stat]: a potential point to or from a stat
                int type = r.readByte();
                int stat = r.readShort();
                Session other = type == 0 ? sessionOf((short) stat) : null;
                if (other != null) {
                    Player p = other.player;
                    message(p.name + " - cấp " + p.level + (p.clan != null ? " - bang " + p.clan : ""));
                } else if (stat >= 0 && stat < 3 && (type == 1 ? player.bp > 0 : type == -1 && player.stats[stat] > 0)) {
                    player.stats[stat] += type;
                    player.bp -= type;
                    player.updateMaxHp();
                    sendPoints();
                }
                break;
            }
            case 36: { // a skill point to a skill
                int index = r.readByte();
                if (player.sp > 0 && index < player.skills.length && player.skills[index] < 9) {
                    player.sp--;
                    player.skills[index]++;
                    send(27, skillLevels());
                    sendPoints();
                    message("Đã cộng điểm kỹ năng");
                }
                break;
            }
            case 72: // the blacksmith mends: 1 the weapon, 0 the armour, 2 the aura
                repair(new int[] { 1, 0, 2 }[r.readByte()]);
                break;
            case 107: { // a card top-up: [slot][kind][seri][code]; payments always answer unpaid
                r.readByte();
                String kind = r.readUTF();
                String host = socket.getLocalAddress().getHostAddress();
                send(12, new Out().utf("Thẻ chưa được thanh toán.").utf(host)
                        .utf(kind.equals("XU") ? "-1" : "http://" + host + "/nap"));
                break;
            }
            case -24: // the help is open: the server's news
                send(47, new Out().utf("Tin tức").utf("Máy chủ thử nghiệm. Mọi giao dịch nạp tiền đều chưa được thanh toán."));
                break;
            case 88: // the player's own equipment again
                sendEquipment();
                break;
            case 48: // makes a party, the player its leader
                r.readInt();
                player.party = player.id;
                send(37, new Out().s(player.id));
                break;
            case 49: { // [0][who]: invites a player into the party
                r.readByte();
                Session other = sessionOf(r.readShort());
                if (other != null && player.party == player.id) {
                    Out out = new Out().s(player.party).s(player.id).utf(player.name).i(player.level).b(player.classId);
                    for (Session member : server.sessionsCopy()) {
                        if (member != this && member.player != null && member.player.party == player.party) {
                            out.s(member.player.id).utf(member.player.name).b(member.player.level).b(member.player.classId);
                        }
                    }
                    other.send(38, out);
                }
                break;
            }
            case 40: { // [1 joins, 2 refuses][leader]
                int answer = r.readByte();
                Session leader = sessionOf(r.readShort());
                if (leader != null && answer == 1) {
                    player.party = leader.player.party;
                    leader.send(39, new Out().s(player.id).utf(player.name).b(player.level).b(player.classId));
                } else if (leader != null) {
                    leader.message(player.name + " không vào nhóm");
                }
                break;
            }
            case 104: { // what the player does itself: 0 gets off the horse, 1-3 shows how it feels
                int action = r.readByte();
                if (action == 0) {
                    player.mounted = false;
                    server.sendToMap(player.mapId, null, 5, player.spawnData());
                } else if (action > 0 && action < 4) {
                    String[] feelings = { "", "ngồi nghỉ", "chào mọi người", "vui mừng" };
                    server.sendToMap(player.mapId, null, 43, new Out().utf(player.name).utf(feelings[action]).bool(false)
                            .bytes());
                }
                break;
            }
            case 27: // chat: to the map, or "@name text" to one player
                chat(r.readUTF());
                break;
            case -10: { // makes a clan: [emblem][name]
                short emblem = r.readShort();
                String name = r.readUTF();
                for (Player other : server.accounts.values()) {
                    if (name.equals(other.clan)) {
                        message("Tên bang đã có");
                        return;
                    }
                }
                player.clan = name;
                player.emblem = emblem;
                player.deputy = false;
                server.sendToMap(player.mapId, null, 5, player.spawnData());
                message("Đã lập bang " + name);
                break;
            }
            case -7: { // [mode][who]: invites a player into the clan
                r.readByte();
                Session other = sessionOf(r.readShort());
                if (other != null && player.clan != null) {
                    other.send(41, new Out().utf(player.name + " mời bạn vào bang " + player.clan).s(player.id));
                }
                break;
            }
            case -11: { // [1][who invited][accepts]
                r.readByte();
                Session inviter = sessionOf(r.readShort());
                if (r.readBoolean() && inviter != null && inviter.player.clan != null) {
                    player.clan = inviter.player.clan;
                    player.emblem = inviter.player.emblem;
                    server.sendToMap(player.mapId, null, 5, player.spawnData());
                    inviter.message(player.name + " đã vào bang");
                }
                break;
            }
            case -12: { // takes a player out of the clan
                Session other = sessionOf(r.readShort());
                if (other != null && player.clan != null && player.clan.equals(other.player.clan)) {
                    other.leaveClan();
                    message("Đã đuổi " + other.player.name);
                }
                break;
            }
            case -17: { // [0 text][1 the members][2 money]
                int mode = r.readByte();
                if (player.clan == null) {
                    message("Bạn chưa có bang");
                } else if (mode == 1) {
                    Out out = new Out();
                    int n = 0;
                    for (Player member : server.accounts.values()) {
                        n += player.clan.equals(member.clan) ? 1 : 0;
                    }
                    out.b(n);
                    for (Player member : server.accounts.values()) {
                        if (player.clan.equals(member.clan)) {
                            out.utf(member.name + (member.deputy ? " (phó bang)" : "")).s(member.id);
                        }
                    }
                    send(42, out);
                } else if (mode == 2) {
                    int money = r.readInt();
                    if (player.numbers[0] >= money) {
                        player.numbers[0] -= money;
                        send(8, player.numbersData());
                        message("Đã góp " + money + " xu cho bang");
                    }
                }
                break;
            }
            case -23: // leaves the clan
                leaveClan();
                break;
            case 110: // the chosen member becomes the clan's deputy
                r.readByte();
                short chosen = r.readShort();
                for (Player member : server.accounts.values()) {
                    if (player.clan != null && player.clan.equals(member.clan)) {
                        member.deputy = member.id == chosen;
                    }
                }
                message("Đã chọn phó bang");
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
        player.create(server.newId(), name, classId, look, server);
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
            if (slot >= 0 && index == Balance.BUFF_SKILLS[player.classId]) {
                int seconds = 10 + 5 * player.skills[index];
                player.buffSlot = slot;
                player.buffUntil = System.currentTimeMillis() + seconds * 1000L;
                server.sendToMap(player.mapId, null, 28, new Out().s(player.id).b(slot).s(seconds).bytes());
            }
            return;
        }
        World.Thing monster = server.world.find(target);
        if (monster == null || monster.type != 1 || monster.hp <= 0 || monster.mapId != player.mapId
                || monster.until != 0 && monster.foe == this) { // not the player's own creature
            return;
        }
        player.lastTarget = target;
        for (Items.Piece piece : player.worn) {
            if (--piece.wear % 10 == 0 && piece.durability > 0) {
                piece.durability--;
            }
        }
        int damage = Math.max(1, player.power() * (100 + 20 * index) / 100 - Monsters.stats(monster.template)[4]);
        server.sendToMap(player.mapId, this, 26, new Out().s(player.id).s(target).b(code).s(damage).b(0).bytes());
        for (World.Thing other : server.world.monstersAround(monster, index >= 4 ? 48 : 0)) {
            server.world.hurt(other, damage, this);
        }
        if (index == 1 && (player.classId == 1 || player.classId == 2)) {
            server.world.summon(this);
        }
    }

    private Items.Piece findInBag(int kind) {
        for (Items.Piece piece : player.bag) {
            if (piece.kind == kind) {
                return piece;
            }
        }
        return null;
    }

    // A thing leaves the bag: dropped (0), sold with a word (1) or quietly (2).
    private void takeFromBag(Items.Piece piece, int how) {
        if (piece == null) {
            return;
        }
        player.bag.remove(piece);
        if (how > 0) {
            player.numbers[0] += piece.sellPrice();
            send(8, player.numbersData());
        }
        send(32, player.bagData());
        if (how == 1) {
            message("Đã bán " + Items.names[piece.kind]);
        }
    }

    private void tradePotion(int slot, int count) {
        int price = slot == 1 || slot == 2 ? Items.prices[Items.POTIONS + slot] : 0;
        if (price > 0 && count == 1 && player.numbers[0] >= price) {
            player.numbers[0] -= price;
            player.numbers[slot]++;
        } else if (price > 0 && count == -1 && player.numbers[slot] > 0) {
            player.numbers[0] += price / 2;
            player.numbers[slot]--;
        } else if (price > 0 && count == 1) {
            message("Không còn đủ tiền");
        }
        send(8, player.numbersData());
    }

    private void buy(int kind) {
        if (kind < 0 || kind >= Items.prices.length || player.numbers[0] < Items.prices[kind]) {
            message("Không còn đủ tiền");
            return;
        }
        player.numbers[0] -= Items.prices[kind];
        if (kind == Items.TICKET) {
            player.numbers[20]++;
            message("Đã mua " + Items.names[kind]);
        } else {
            player.stored.add(new Items.Piece(server.newItemId(), kind));
            message("Đã mua " + Items.names[kind] + ". Xin nhận ở thủ kho.");
        }
    }

    // The storekeeper keeps (or gives back) all the potions or tickets of a slot.
    private void keep(int slot, boolean keep) {
        if (slot > 0 && slot < player.numbers.length) {
            int[] from = keep ? player.numbers : player.storedSlots;
            int[] to = keep ? player.storedSlots : player.numbers;
            to[slot] += from[slot];
            from[slot] = 0;
            send(8, player.numbersData());
            sendStorage();
        }
    }

    private void sendStorage() {
        Out out = new Out().b(player.stored.size());
        for (Items.Piece piece : player.stored) {
            out.utf(Items.names[piece.kind]).b(1).b(0).s(piece.id);
        }
        int[] slots = { 1, 2, 20 };
        String[] names = { "bình HP", "bình MP", "vé tàu" };
        out.b(slots.length);
        for (int i = 0; i < slots.length; i++) {
            out.b(slots[i]).utf(names[i]).i(player.numbers[slots[i]]).i(player.storedSlots[slots[i]]);
        }
        send(34, out);
    }

    // The pieces of a kind that the player wears are mended, for the lost share of their sell price.
    private void repair(int type) {
        int price = 0;
        for (Items.Piece piece : player.worn) {
            price += Items.types[piece.kind] == type ? Fighter.repairPrice(piece.sellPrice(), piece.durability) : 0;
        }
        if (price > player.numbers[0]) {
            message("Hết tiền");
            return;
        }
        player.numbers[0] -= price;
        for (Items.Piece piece : player.worn) {
            if (Items.types[piece.kind] == type) {
                piece.durability = 100;
                piece.wear = 1000;
            }
        }
        sendEquipment();
    }

    void sendEquipment() {
        server.sendToMap(player.mapId, null, 33, player.wornData());
        send(32, player.bagData());
        send(8, player.numbersData());
        send(25, new Out().s(player.power()).b(player.classId));
    }

    void sendPoints() {
        send(10, new Out().s(player.id).b(2).utf("bp").i(player.bp).utf("sp").i(player.sp));
        send(25, new Out().s(player.power()).b(player.classId));
        server.sendToMap(player.mapId, null, 5, player.spawnData());
    }

    Session sessionOf(short id) {
        for (Session session : server.sessionsCopy()) {
            if (session.player != null && session.player.id == id && session.inGame) {
                return session;
            }
        }
        return null;
    }

    private void leaveClan() {
        if (player.clan != null) {
            player.clan = null;
            player.emblem = -1;
            server.sendToMap(player.mapId, null, 5, player.spawnData());
            message("Bạn đã rời bang");
        }
    }

    private void chat(String text) {
        if (text.startsWith("@") && text.indexOf(' ') > 1) {
            for (Session other : server.sessionsCopy()) {
                if (other.player != null && text.substring(1, text.indexOf(' ')).equals(other.player.name)) {
                    other.send(43, new Out().utf(player.name).utf(text.substring(text.indexOf(' ') + 1)).bool(true));
                }
            }
        } else {
            server.sendToMap(player.mapId, null, 43, new Out().utf(player.name).utf(text).bool(false).bytes());
        }
    }

    // The elder's prompt: 0 takes the quest, 1 reports it (paid when three wolves are dead), 2 the home page.
    private void answerElder(int choice) {
        if (choice == 0) {
            player.questKills = 0;
            message("Hãy diệt 3 con sói");
        } else if (choice == 1 && player.questKills >= 3) {
            player.questKills = -1;
            player.numbers[0] += 100;
            send(45, new Out().utf("Nhận 100 xu tiền thưởng").i(100));
        } else if (choice == 1) {
            message("Chưa diệt đủ 3 con sói");
        } else {
            send(14, new Out().utf("Mở trang chủ của trò chơi?").utf("http://" + socket.getLocalAddress().getHostAddress() + "/"));
        }
    }

    // A monster is killed: money, and a level every three kills.
    void reward(World.Thing monster) {
        player.numbers[0] += 10 + 10 * monster.template;
        if (monster.template == 0 && player.questKills >= 0) {
            player.questKills++;
        }
        if (monster.template == 0) {
            player.bag.add(new Items.Piece(server.newItemId(), Items.PELT));
            send(32, player.bagData());
        }
        if (++player.kills % 3 == 0) {
            player.levelUp();
            sendPoints();
        }
        send(8, player.numbersData());
    }

    private void talk(int who) {
        byte[] places = server.world.places();
        switch (who) {
            case 0: // the coachman
                send(19, places);
                break;
            case 2: // the seller of potions of hit points
            case 3: // and of mana
                send(35, new Out().b(who - 1));
                break;
            case 4: // the blacksmith
                send(36, new byte[0]);
                break;
            case 6: // the storekeeper
                sendStorage();
                break;
            case 7: // the village's elder, and his quest
                send(44, new Out().utf("Sói phá làng. Hãy diệt 3 con sói ở Giao Châu.").b(2).b(0).b(1));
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
            player.bag.add(new Items.Piece(server.newItemId(), Items.HERB));
            send(32, player.bagData());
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
        send(8, player.numbersData());
        send(25, new Out().s(player.power()).b(player.classId));
        send(27, skillLevels());
        send(32, player.bagData());
        send(33, player.wornData());
        send(10, new Out().s(player.id).b(2).utf("bp").i(player.bp).utf("sp").i(player.sp));
        for (Session other : server.onMap(player.mapId, this)) {
            send(5, other.player.spawnData());
            send(33, other.player.wornData());
        }
        server.world.sendThings(this, player.mapId);
        inGame = true;
        server.sendToMap(player.mapId, this, 5, player.spawnData());
        server.sendToMap(player.mapId, this, 33, player.wornData());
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
