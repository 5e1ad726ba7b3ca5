/* Part of the stand-in game server (see GameServer): the game's item catalogue, as the client
 * reads it (unnamed.ItemNames), and the things the players own. */
package stubs;

import unnamed.ItemNames;

final class Items {

    static final int HERB = 0;
    static final int PELT = 1;
    static final int SWORD = 2;
    static final int ARMOUR = 3;
    static final int STONE = 6;
    static final int TICKET = 8;
    // the potions of slots 1 (hit points) and 2 (mana) are the item classes POTIONS + slot
    static final int POTIONS = 8;

    static final String[] names = ItemNames.labels;
    static final byte[] types = ItemNames.types;
    static final short[] images = ItemNames.images;
    // what each item class adds to its piece's stat: a weapon's power, an armour's or aura's defence
    static final int[] values = { 0, 0, 50, 40, 30, 0, 0, 0, 0, 0, 0 };
    static final int[] prices = ItemNames.prices;

    // One thing a player owns.
    static final class Piece {
        final short id;
        final int kind;
        int durability = 100;
        int wear = 1000;

        Piece(short id, int kind) {
            this.id = id;
            this.kind = kind;
        }

        int sellPrice() {
            return prices[kind] / 2;
        }

        // What the client reads into an Item.
        Out write(Out out) {
            return out.s(id).utf(names[kind]).b(types[kind]).s(images[kind]).i(values[kind]).i(sellPrice()).b(durability);
        }
    }
}
