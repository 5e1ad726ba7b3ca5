package unnamed;

import java.io.DataInputStream;

// The catalogue of things ("/items"): by item class, its name, type (0 weapon, 1 armour, 2 aura,
// 8 sold to merchants, 9 horse, 10 stack, 11 boat ticket, 12 potion), image and price.
public final class ItemNames {

    public static String[] labels = {};
    public static byte[] types;
    public static short[] images;
    public static int[] prices;

    static {
        try {
            DataInputStream in = new DataInputStream(ItemNames.class.getResourceAsStream("/items"));
            int n = in.readUnsignedByte();
            labels = new String[n];
            types = new byte[n];
            images = new short[n];
            prices = new int[n];
            for (int i = 0; i < n; i++) {
                labels[i] = in.readUTF();
                types[i] = in.readByte();
                images[i] = in.readShort();
                prices[i] = in.readInt();
            }
            in.close();
        } catch (Exception e) {
            System.out.println("LOAD ITEMS ERR");
        }
    }
}
