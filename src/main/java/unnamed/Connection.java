package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

// The session with the game server. Every message, both ways, is framed as
// [command: byte][payload length: unsigned short][payload]. A reader thread queues what
// arrives; the game loop hands it to the listener (dispatch), so that the game's state is
// only changed from the game loop.
public final class Connection implements Runnable {

    private final StreamConnection socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final PacketListener listener;
    private final Vector received = new Vector();
    private boolean closed;

    public Connection(String host, int port, PacketListener listener) throws IOException {
        this.listener = listener;
        // The constructor blocks until the socket opens.
        socket = (StreamConnection) Connector.open("socket://" + host + ":" + port);
        in = socket.openDataInputStream();
        out = socket.openDataOutputStream();
        // Started last, so run never sees a stream unset.
        new Thread(this).start();
    }

    /**
     * synchronized, so frames from two threads never interleave.
     */
    public final synchronized void send(Message message) {
        if (closed) {
            return;
        }
        try {
            byte[] payload = message.getData();
            out.writeByte(message.command);
            // The length field holds 0..65535; writeShort keeps only the low 16 bits of a longer
            // payload.
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            // A failed write ends the session like a failed read.
            close();
        }
    }

    public final void run() {
        try {
            while (!closed) {
                // readByte blocks until data comes; end of stream throws EOFException, an
                // IOException, which closes the session.
                byte command = in.readByte();
                // Read unsigned, so any length 0..65535 fits; 0 gives an empty payload.
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                // Vector's methods are synchronized, so this thread adding and the game loop
                // removing don't corrupt it.
                received.addElement(new Message(command, payload));
            }
        } catch (IOException e) {
            close();
        }
    }

    // Ends the session; the listener hears of it (onDisconnect) after what was already received.
    public final void close() {
        // closed flips under the lock on received, so of two threads closing at once only one goes
        // on.
        synchronized (received) {
            if (closed) {
                return;
            }
            closed = true;
        }
        try {
            // Errors from closing are ignored; the session counts as ended anyway.
            socket.close();
            in.close();
            out.close();
        } catch (IOException e) {
        }
        // Queued last as an end marker, so messages received before it are dispatched first.
        received.addElement(this);
    }

    public final void dispatch() {
        // Runs on the game loop until the queue is empty or the marker is reached.
        while (!received.isEmpty()) {
            Object next = received.firstElement();
            received.removeElementAt(0);
            if (next == this) {
                // a session that the game ended itself (ServerList.endSession) is not a lost one
                if (GamePacketSender.getInstance().connection == this) {
                    listener.onDisconnect();
                }
                // Whatever follows the marker stays in the queue.
                return;
            }
            try {
                // Only IOException is caught: a short payload is logged and skipped, and later
                // messages still go out.
                handle((Message) next);
            } catch (IOException e) {
                System.out.println("BAD MESSAGE " + ((Message) next).command);
            }
        }
    }

    // Which incoming command calls which listener method.
    private void handle(Message m) throws IOException {
        // Each case reads its payload in the order given in its comment.
        DataInputStream r = m.reader();
        switch (m.command) {
            // A refused login shows its text as any server message does.
            case -5: // login refused
            case 9: // a message from the server
                listener.onMessage(r.readUTF());
                break;
            case 1: // the account has no character yet
                listener.onStart();
                break;
            case 18: // the new character was refused: [why]
                listener.onCharacterRefused(m);
                break;
            case 2: // the player's own character
                SpawnData own = readSpawnData(r);
                Fighter fighter = new Fighter();
                fighter.id = own.id;
                fighter.loadFrom(own);
                listener.onFighter(fighter);
                break;
            case 3: // the map the player is on
                listener.onAreaChange(r.readShort());
                break;
            case 4: // an actor walks to (x, y)
                // Java evaluates arguments left to right, so the reads arrive in the order of the
                // parameters; the same holds for the calls below that read several fields inline.
                listener.onMove(r.readShort(), r.readShort(), r.readShort());
                break;
            case 5: // another player
                listener.onSpawnData(readSpawnData(r));
                break;
            case 6: { // a monster
                SpawnInfo info = new SpawnInfo();
                info.spawnId = r.readShort();
                // A signed byte, -128..127.
                info.templateId = r.readByte();
                info.variant = r.readByte();
                info.x = r.readShort();
                info.y = r.readShort();
                info.hp = r.readInt();
                info.direction = r.readByte();
                listener.onSpawn(info);
                break;
            }
            case 19: // the coachman's destinations: [text][count]([name][map][x][y])...
                listener.onCoachPlaces(m);
                break;
            case 20: // the boatman asks: [text]
                listener.onBoatOffer(m);
                break;
            case 21: // a thing or a person placed on the map: [type][template][id][x][y]
                listener.onActorPlaced(m);
                break;
            case 22: // the guide's destinations, as the coachman's
                listener.onGuidePlaces(m);
                break;
            case 23: // a monster's hit points after a blow: [id][hp][kind of the blow]
                listener.onMonsterHp(r.readShort(), r.readInt(), r.readByte());
                break;
            case 24: // a monster strikes: [monster][player][the player's hit points after]
                listener.onMonsterAttack(r.readShort(), r.readShort(), r.readInt());
                break;
            case 25: { // the player's fighting numbers
                Stats stats = new Stats();
                stats.power = r.readShort();
                stats.element = r.readByte();
                listener.onStats(stats);
                break;
            }
            case 26: // another player strikes: [player][target][skill code][damage][kind]
                listener.onPlayerAttack(m);
                break;
            case 27: { // the levels of the player's skills
                byte[] levels = new byte[r.readUnsignedByte()];
                r.readFully(levels);
                listener.onSkillLevels(levels);
                break;
            }
            case 28: // a buff: [player][slot][seconds, 0 when it ends]
                // The last argument is always 0 here.
                listener.onBuff(r.readShort(), r.readByte(), r.readShort(), 0);
                break;
            case 29: // a summoned creature strikes: [creature][target][damage][skill index][class]
                listener.onSummonAttack(m);
                break;
            case 30: // poison: [player][seconds between blows][damage of a blow]
                // The last argument is always 0 here too.
                listener.onPoison(r.readShort(), r.readByte(), r.readInt(), 0);
                break;
            case 32: // the player's bag: its stacks, its equipment, what merchants buy
                listener.onBag(m);
                break;
            case 33: { // what a player wears: [player][count](item)...
                short id = r.readShort();
                Vector items = new Vector();
                // The count is an unsigned byte; items are read one after another until it runs
                // out.
                for (int i = r.readUnsignedByte(); i > 0; i--) {
                    items.addElement(readItem(r));
                }
                listener.onEquipment(id, items);
                break;
            }
            case 34: // the storekeeper: [count]([name][type][flag][id])... [count]([slot][name][in the bag][kept])...
                listener.onStorekeeper(m);
                break;
            case 35: // a merchant of potions: [slot]
                listener.onPotionSeller(m);
                break;
            case 36: // the blacksmith
                listener.onBlacksmith(m);
                break;
            case 37: // the player's party was made: [party]
                listener.onPartyMade(r.readShort());
                break;
            case 38: // an invitation to a party: [party][leader][name][level][class]([id][name][level][class])...
                listener.onPartyInvite(m);
                break;
            case 39: // a member joined the party: [id][name][level][class]
                listener.onPartyJoined(m);
                break;
            case 41: // an invitation to a clan: [text][who]
                listener.onClanInvite(m);
                break;
            case 42: // the clan's members: [count]([name][id])...
                listener.onClanMembers(m);
                break;
            case 43: // a line of chat: [from][text][private]
                listener.onChat(m);
                break;
            case 44: // a prompt with three answers: [text][count][bytes]
                listener.onQuestPrompt(m);
                break;
            case 45: // a gift of money: [text][amount]
                listener.onGift(m);
                break;
            case 47: // the server's news, when the help opens: [title][text]
                // News always arrives with id 0.
                listener.onNews((short) 0, m);
                break;
            case 7: // an actor leaves the map
                listener.onRemoveEntity(r.readShort());
                break;
            case 8: { // the player's numbers (money, counts) and bag
                // An unsigned-byte count of ints, then an unsigned-byte count of strings.
                int[] numbers = new int[r.readUnsignedByte()];
                for (int i = 0; i < numbers.length; i++) {
                    numbers[i] = r.readInt();
                }
                Vector texts = new Vector();
                for (int i = r.readUnsignedByte(); i > 0; i--) {
                    texts.addElement(r.readUTF());
                }
                listener.onSetStats(numbers, texts);
                break;
            }
            case 10: { // named values of an actor: "hp", "mp", "bp", "sp"
                short id = r.readShort();
                // An unsigned-byte count, 0..255, of label and value pairs.
                NamedValue[] values = new NamedValue[r.readUnsignedByte()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = new NamedValue();
                    values[i].label = r.readUTF();
                    values[i].value = r.readInt();
                }
                listener.onNamedValues(id, values);
                break;
            }
            case 11: // a new list of servers
                listener.onServerList(m);
                break;
            case 12: // the answer to a top-up: [text][server][result]
                // The text is read here before the listener is called; the 0 is fixed.
                listener.onTopUpResult(m, 0, r.readUTF());
                break;
            case 13: // the session is over (logout)
                listener.onClose();
                break;
            case 14: // a page to open: [text][url]
                listener.onLink(m);
                break;
            case 15: // the account has entered the game elsewhere
                listener.onLoggedInElsewhere();
                break;
            case 16: // the player's position was refused
                listener.onPositionRefused();
                break;
            case 17: // the player's request was refused: the game must start over
                listener.onReset();
                break;
            default:
                // The payload was already read whole in run, so an unknown command is dropped
                // without losing the framing.
                System.out.println("UNKNOWN COMMAND " + m.command);
                break;
        }
    }

    // An item: [id][name][type][image][value][sell price][durability].
    static Item readItem(DataInputStream r) throws IOException {
        Item item = new Item();
        item.id = r.readShort();
        item.info = new ItemInfo();
        item.info.name = r.readUTF();
        item.info.type = r.readByte();
        item.info.imageId = r.readShort();
        item.info.value = r.readInt();
        item.info.sellPrice = r.readInt();
        item.durability = r.readByte();
        // Wear is ten times durability: 7 gives 70; durability is a signed byte, so -1 gives -10.
        item.wear = item.durability * 10;
        return item;
    }

    private static SpawnData readSpawnData(DataInputStream r) throws IOException {
        SpawnData d = new SpawnData();
        // These reads must follow the server's field order exactly.
        d.id = r.readShort();
        d.name = r.readUTF();
        d.x = r.readShort();
        d.y = r.readShort();
        d.hp = r.readInt();
        d.maxHp = r.readInt();
        d.maxMp = r.readInt();
        d.classId = r.readByte();
        d.spriteId = r.readShort();
        d.appearance = r.readShort();
        d.level = r.readShort();
        d.defense = r.readShort();
        d.element = r.readByte();
        d.reputation = r.readByte();
        d.titleId = r.readByte();
        d.mounted = r.readBoolean();
        d.speed = r.readByte();
        d.iconId = r.readShort();
        // buffIds' length decides how many id and duration pairs are read; it must match what the
        // server sends.
        for (int i = 0; i < d.buffIds.length; i++) {
            d.buffIds[i] = r.readByte();
            d.buffDurations[i] = r.readShort();
        }
        return d;
    }
}
