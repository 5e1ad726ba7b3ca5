/* Part of the stand-in game server (see GameServer): the monsters' numbers, from the game's own
 * template files ("/m/<id>/info", see unnamed.Assets.loadMonsterTemplate). */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class Monsters {

    private static final Map<Integer, int[]> known = new HashMap<Integer, int[]>();

    // hit points, range, speed, attack, defence
    static synchronized int[] stats(int template) {
        if (!known.containsKey(template)) {
            known.put(template, read(template));
        }
        return known.get(template);
    }

    private static int[] read(int template) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(World.bytes("/m/" + template + "/info")));
            in.readUTF();
            in.readUTF();
            in.skipBytes(7);
            return new int[] { in.readInt(), in.readShort(), in.readShort(), in.readShort(), in.readShort() };
        } catch (IOException e) {
            throw new IllegalStateException("monster " + template, e);
        }
    }

    static int hp(int template) {
        return stats(template)[0];
    }
}
