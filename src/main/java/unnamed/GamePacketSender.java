/*
 * Encodes client requests into Message objects and hands them to one shared Connection.
 * getInstance creates a single sender on first use, and its public connection field must be
 * assigned before any send method runs. Each send method creates a Message with a fixed command
 * byte, writes its fields in a fixed order through getOutput, then passes it to connection.send
 * and in most cases closes it. Some command bytes are shared, such as 66 and 23, and the leading
 * field tells those uses apart. Most methods catch write errors locally and do not rethrow them.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class GamePacketSender {

    /**
     * Read by every send method but never set in this class, so it must be assigned before the
     * first send. Otherwise send throws NullPointerException, which the methods catching Exception
     * around send swallow and the others let escape.
     */
    public Connection connection;
    private static GamePacketSender instance;

    /**
     * Trả về instance singleton.
     */
    public static GamePacketSender getInstance() {
        // Later calls return this same object, so the connection assigned on it is seen by every
        // caller.
        if (instance == null) {
            instance = new GamePacketSender();
        }
        return instance;
    }

    public final void sendCharacterAction(int action) {
        Message msg = new Message((byte) 104);
        try {
            msg.getOutput().writeByte(action);
            this.connection.send(msg);
        } catch (Exception e) {
        }
    }

    public final void sendTakeBack(int itemType, int flag, int itemId) {
        Message msg = new Message((byte) 94);
        try {
            // A fixed leading 1 precedes the item type byte, the flag byte and a two-byte item id.
            msg.getOutput().writeByte(1);
            msg.getOutput().writeByte(itemType);
            msg.getOutput().writeByte(flag);
            msg.getOutput().writeShort(itemId);
            this.connection.send(msg);
            msg.close();
        } catch (Exception e) {
        }
    }

    public final void sendPickup(short itemId) {
        Message msg = new Message((byte) 75);
        try {
            msg.getOutput().writeShort(itemId);
            this.connection.send(msg);
        } catch (Exception e) {
        }
    }

    public final void sendDrop(short itemId) {
        Message msg = new Message((byte) 76);
        try {
            msg.getOutput().writeShort(itemId);
            this.connection.send(msg);
        } catch (Exception e) {
        }
    }

    public final void sendRepair(int slot) {
        Message msg = new Message((byte) 72);
        try {
            msg.getOutput().writeByte(slot);
            this.connection.send(msg);
        } catch (Exception e) {
        }
    }

    public final void sendEquipmentRequest(int itemId) {
        Message msg = new Message((byte) 77);
        try {
            // The id goes out as a single byte here, unlike the two-byte ids written by sendPickup
            // and sendDrop.
            msg.getOutput().writeByte(itemId);
            this.connection.send(msg);
            msg.close();
        } catch (Exception e) {
        }
    }

    public final void sendPartyInvite(int slot) {
        Message msg = new Message((byte) 49);
        try {
            // A fixed leading 0 is followed by the slot written as a short.
            msg.getOutput().writeByte(0);
            msg.getOutput().writeShort(slot);
            this.connection.send(msg);
            msg.close();
        } catch (Exception e) {
        }
    }

    public final void sendAttack(int targetId, int skillId) {
        Message msg = new Message((byte) 101);
        try {
            msg.getOutput().writeShort(targetId);
            msg.getOutput().writeByte(skillId);
            this.connection.send(msg);
        } catch (Exception e) {
        }
    }

    public final void sendStatPoint(int statIndex, int type) {
        Message msg = new Message((byte) 66);
        try {
            // type is written before statIndex, the reverse of the parameter order. Command 66 is
            // also built by sendQuestStart with leading byte 4 and by sendQuestEnd with leading
            // byte 3.
            msg.getOutput().writeByte(type);
            msg.getOutput().writeShort(statIndex);
            this.connection.send(msg);
            msg.close();
        } catch (Exception e) {
        }
    }

    public final void sendQuestStart(int id) {
        Message msg = new Message((byte) 66);
        try {
            msg.getOutput().writeByte(4);
            msg.getOutput().writeShort(id);
            this.connection.send(msg);
            msg.close();
        } catch (Exception e) {
        }
    }

    public final void sendQuestEnd(int id) {
        Message msg = new Message((byte) 66);
        try {
            msg.getOutput().writeByte(3);
            msg.getOutput().writeShort(id);
            this.connection.send(msg);
            msg.close();
        } catch (Exception e) {
        }
    }

    public final void sendTalk(int id, byte type) {
        Message msg = new Message((byte) 50);
        try {
            msg.getOutput().writeByte(type);
            msg.getOutput().writeShort(id);
            this.connection.send(msg);
            msg.close();
        } catch (Exception e) {
        }
    }

    public final void sendPosition(int x, int y) {
        // Position updates are dropped entirely while GameCanvas.isLoading is true.
        if (!GameCanvas.isLoading) {
            Message msg = new Message((byte) 4);
            try {
                msg.getOutput().writeShort(x);
                msg.getOutput().writeShort(y);
            } catch (Exception e) {
            }
            // send sits outside the try, so the message still goes out when a write above throws.
            this.connection.send(msg);
            msg.close();
        }
    }

    public final void sendPing(short value) {
        Message msg = new Message((byte) 5);
        try {
            msg.getOutput().writeShort(value);
        } catch (Exception e) {
        }
        this.connection.send(msg);
        msg.close();
    }

    public final void sendPartyUpdate(byte type, byte subType, short id, int first, int second, Vector actors) {
        Message msg = new Message((byte) 106);
        try {
            msg.getOutput().writeByte(type);
            msg.getOutput().writeByte(subType);
            msg.getOutput().writeShort(id);
            msg.getOutput().writeByte(first);
            msg.getOutput().writeByte(second);
            // The actor count takes one byte, followed by one two-byte id per actor. For example,
            // actors with ids 7 and 9 write 2, 7, 9 after the header bytes. Every element must be
            // an Actor; a failed cast is caught and the message is still sent.
            msg.getOutput().writeByte(actors.size());
            for (int i = 0; i < actors.size(); i++) {
                msg.getOutput().writeShort(((Actor) actors.elementAt(i)).id);
            }
        } catch (Exception e) {
        }
        this.connection.send(msg);
        msg.close();
    }

    public final void sendEquipItem(short id, byte type, byte index, short targetId) {
        System.out.println("useBuff");
        Message msg = new Message((byte) 51);
        try {
            // A fixed leading 1 precedes the id, type, index and target id.
            msg.getOutput().writeByte(1);
            msg.getOutput().writeShort(id);
            msg.getOutput().writeByte(type);
            msg.getOutput().writeByte(index);
            msg.getOutput().writeShort(targetId);
        } catch (Exception e) {
        }

        this.connection.send(msg);
        msg.close();
    }

    public final void sendDeposit(int amount, int type) {
        try {
            // Only IOException is caught here, so runtime errors such as a null connection leave
            // the method.
            Message msg = new Message((byte) 13);
            msg.getOutput().writeByte(type);
            msg.getOutput().writeInt(amount);
            this.connection.send(msg);
            msg.close();
        } catch (IOException e) {
        }
    }

    public final void sendDeleteFriend(short friendId) {
        Message msg = new Message((byte) 21);
        try {
            msg.getOutput().writeShort(friendId);
            this.connection.send(msg);
            msg.close();
        } catch (IOException e) {
        }
    }

    public final void sendTravel(int x, int y, int z) {
        Message msg = new Message((byte) 12);
        try {
            msg.getOutput().writeShort(x);
            msg.getOutput().writeShort(y);
            msg.getOutput().writeShort(z);
            this.connection.send(msg);
            msg.close();
        } catch (IOException e) {
        }
    }

    public final void sendSkillBar(int x) {
        Message msg = new Message((byte) 23);
        try {
            // Command 23 is also used by sendStoreSlot, which adds a second byte for the tab.
            msg.getOutput().writeByte(x);
            this.connection.send(msg);
            msg.close();
        } catch (IOException e) {
        }
    }

    public final void sendStoreSlot(int slot, int tab) {
        Message msg = new Message((byte) 23);
        try {
            msg.getOutput().writeByte(slot);
            msg.getOutput().writeByte(tab);
            this.connection.send(msg);
            msg.close();
        } catch (IOException e) {
        }
    }

    public final void sendBuyGems(Vector items) {
        System.out.println("BUY GEM ITEM: " + items.size());
        Message msg = new Message((byte) 74);
        try {
            // The item count is written as two bytes, but each GemItem contributes only its id as
            // one byte. Errors here print a stack trace instead of passing silently.
            msg.getOutput().writeShort(items.size());
            GemItem item;
            for (int i = 0; i < items.size(); i++) {
                item = (GemItem) items.elementAt(i);
                msg.getOutput().writeByte(item.id);
            }
            this.connection.send(msg);
            msg.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendSellItems(Vector v) {
        Message msg = new Message((byte) 24);
        try {
            int i;
            Vec3 line;
            msg.getOutput().writeByte(v.size());
            for (i = 0; i < v.size(); i++) {
                line = (Vec3) v.elementAt(i);
                msg.getOutput().writeByte(line.x);
                msg.getOutput().writeShort(line.y);
                msg.getOutput().writeShort(line.z);
                // Each Vec3 is written as a byte x followed by shorts y and z. When x is 3 and
                // amounts were collected, the string at the same index i is parsed and appended as
                // a byte, so SellAmounts.amounts must line up with v. For example, entry (3, 10,
                // 2) with amount "5" writes 3, 10, 2, 5.
                if (line.x == 3 && SellAmounts.amounts.size() > 0) {
                    int value = Integer.parseInt((String) SellAmounts.amounts.elementAt(i));
                    msg.getOutput().writeByte(value);
                }
            }
            this.connection.send(msg);
            msg.close();
        } catch (Exception e) {
        } finally {
            // Runs whether or not the send succeeded, so the collected amounts are cleared after
            // every call, including one where parsing fails.
            SellAmounts.amounts.removeAllElements();
        }
    }

    public final void sendChat(String chat) {
        Message msg = new Message((byte) 27);
        try {
            msg.getOutput().writeUTF(chat);
            this.connection.send(msg);
            msg.close();
        } catch (IOException e) {
        }
    }

    public final void sendAddFriend(short friendId) {
        Message msg = new Message((byte) 68);
        try {
            msg.getOutput().writeShort(friendId);
            this.connection.send(msg);
            msg.close();
        } catch (IOException e) {
        }
    }

    public final void sendBlockPlayer(short playerId) {
        Message msg = new Message((byte) 69);
        try {
            msg.getOutput().writeShort(playerId);
            this.connection.send(msg);
            msg.close();
        } catch (IOException e) {
        }
    }

    public final void sendRefresh() {
        // Carries no payload beyond the command byte.
        Message msg = new Message((byte) 31);
        this.connection.send(msg);
        msg.close();
    }

    public final void sendSetLevel(int index, int itemId, int type) {
        Message msg = new Message((byte) 52);
        try {
            // Written as type, index, itemId, not in parameter order.
            msg.getOutput().writeByte(type);
            msg.getOutput().writeByte(index);
            msg.getOutput().writeShort(itemId);
        } catch (Exception e) {
        }
        this.connection.send(msg);
        msg.close();
    }

    public final void sendPlaceSlot(int index, int slot, int slot2) {
        Message msg = new Message((byte) 55);
        try {
            msg.getOutput().writeByte(index);
            msg.getOutput().writeByte(slot);
            msg.getOutput().writeShort(slot2);
            this.connection.send(msg);
        } catch (Exception e) {
        } finally {
            // close sits in finally, so it runs even when writing or sending throws, and its own
            // failure is ignored.
            try {
                msg.close();
            } catch (Exception e) {
            }
        }
    }

    public final void sendMoveSlot(int index, int from, int to) {
        Message msg = new Message((byte) 53);
        try {
            msg.getOutput().writeByte(index);
            msg.getOutput().writeByte(from);
            msg.getOutput().writeShort(to);
            this.connection.send(msg);
        } catch (Exception e) {
        } finally {
            // close sits in finally, so it runs even when writing or sending throws, and its own
            // failure is ignored.
            try {
                msg.close();
            } catch (Exception e) {
            }
        }
    }

    public final void sendClanRequest(short actorId, byte mode, boolean accept) {
        System.out.println("request add clan");
        Message msg = new Message((byte) -11);
        try {
            msg.getOutput().writeByte(mode);
            msg.getOutput().writeShort(actorId);
            // Only mode 1 carries the accept flag; other modes end after the actor id.
            if (mode == 1) {
                msg.getOutput().writeBoolean(accept);
            }
        } catch (IOException e) {
        }
        this.connection.send(msg);
    }

    public final void sendLogin(String userName, String password) {
        Message msg = new Message((byte) -5);
        try {
            // The username is written first and the password second, each as a writeUTF string.
            msg.getOutput().writeUTF(userName);
            msg.getOutput().writeUTF(password);
        } catch (IOException e) {
        }
        this.connection.send(msg);
    }

    public final void sendClanInvite(int actorId, byte mode) {
        Message msg = new Message((byte) -7);
        try {
            msg.getOutput().writeByte(mode);
            msg.getOutput().writeShort(actorId);
        } catch (IOException e) {
        }
        this.connection.send(msg);
    }

    public final void sendClanKick(int actorId) {
        // Clears the canvas selection before the message is built; sendClanRole does the same.
        GameCanvas.clearSelection();
        Message msg = new Message((byte) -12);
        try {
            msg.getOutput().writeShort(actorId);
        } catch (IOException e) {
        }
        this.connection.send(msg);
    }

    public final void sendClanAction(String text, byte mode, int value) {
        Message msg = new Message((byte) -17);
        try {
            msg.getOutput().writeByte(mode);
            // Mode 0 appends the text, mode 2 appends value as an int, and any other mode sends
            // only the mode byte.
            if (mode == 0) {
                msg.getOutput().writeUTF(text);
            } else if (mode == 2) {
                msg.getOutput().writeInt(value);
            }
        } catch (IOException e) {
        }
        this.connection.send(msg);
    }

    public final void sendClanRole(int index, int role) {
        GameCanvas.clearSelection();
        Message msg = new Message((byte) -19);
        try {
            msg.getOutput().writeByte(index);
            msg.getOutput().writeByte(role);
        } catch (IOException e) {
        }
        this.connection.send(msg);
    }

    public final void sendClanLeave(byte mode, int index) {
        Message msg = new Message((byte) -23);
        try {
            // index is written before mode, the reverse of the parameter order.
            msg.getOutput().writeByte(index);
            msg.getOutput().writeByte(mode);
        } catch (IOException e) {
        }
        this.connection.send(msg);
    }

    public final void sendSelection(short[] selection) {
        Message msg = new Message((byte) 110);
        try {
            // The length goes out as one byte, then each id as a short. For example, {3, 8} writes
            // 2, 3, 8.
            msg.getOutput().writeByte(selection.length);
            for (int i = 0; i < selection.length; i++) {
                msg.getOutput().writeShort(selection[i]);
            }
        } catch (IOException e) {
        }
        this.connection.send(msg);
        msg.close();
    }
}
