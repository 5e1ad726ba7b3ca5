/*
 * Loads and caches the game's images and tables. load fills the fixed images once. The actors'
 * frame sheets are built on demand by grid and kept in a table keyed by resource name until reload
 * clears it, together with the skill frames. Monster templates are read from binary resources into
 * a table indexed by template id. The shop list is read the same way, with its types, images and
 * prices looked up in ItemNames by item class. drawPanel and drawSelection paint the boxes of the
 * menus in the two shades of colors.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The images of the actors and of the game's panels, and the monsters' templates.
public final class Assets {

    public static String currency = "xu";
    /**
     * colors[0] is a panel's outer frame; colors[1] is its inner frame and also the outline of a
     * selection.
     */
    public static int[] colors = { 0x8a6a3a, 0xffd84a };
    /**
     * Indexed by template id. A slot stays null until loadMonsterTemplate reads it, and it also
     * stays null when that read fails.
     */
    public static MonsterTemplate[] monsterTemplates = new MonsterTemplate[256];
    /**
     * Indexed as skillFrames[weaponType][animId], with weapon types 0 to 4 and animations 0 to 2;
     * loadSkillFrames fills it and reload empties it.
     */
    public static SpriteFrames[][] skillFrames = new SpriteFrames[5][3];
    public static SpriteFrames itemIcons;
    public static SpriteFrames skillIcons;
    public static Image icons;
    public static int iconsPerRow = 8;
    public static Image iconSheet;
    public static Image graveImage;
    public static Image ghostImage;
    public static Image shadowImage;
    public static Image variantIcons;
    public static Image mountBase;
    public static Image mountSheet;
    public static Image[] riderImages = new Image[2];
    /**
     * Holds the frame sheets built by grid, keyed by resource name, so each sheet is loaded and
     * laid out only once until reload clears the table.
     */
    private static Hashtable sprites = new Hashtable();

    /**
     * Loads the fixed images, including those that Fighter and Missile keep in their own static
     * fields. It must run before any of these images is drawn, because drawing a null image
     * throws.
     */
    public static void load() {
        graveImage = ResourceLoader.loadImage("grave");
        ghostImage = ResourceLoader.loadImage("ghost");
        shadowImage = ResourceLoader.loadImage("shadow");
        variantIcons = ResourceLoader.loadImage("variants");
        icons = ResourceLoader.loadImage("icons");
        iconSheet = ResourceLoader.loadImage("iconsheet");
        mountBase = ResourceLoader.loadImage("mountbase");
        mountSheet = ResourceLoader.loadImage("mount");
        riderImages[0] = ResourceLoader.loadImage("rider0");
        riderImages[1] = ResourceLoader.loadImage("rider1");
        Fighter.statusIcons = ResourceLoader.loadImage("status");
        Fighter.effectImage = ResourceLoader.loadImage("effect");
        Missile.image = ResourceLoader.loadImage("missile");
        itemIcons = new SpriteFrames();
        itemIcons.sheet = ResourceLoader.loadImage("itemicons");
        skillIcons = new SpriteFrames();
        skillIcons.sheet = ResourceLoader.loadImage("skillicons");
        Cooldown.loadIcon();
    }

    // A sheet of frames: a row a direction, cells of width x height, drawn with their foot at the point.
    private static SpriteFrames grid(String name, int frames, int width, int height) {
        // A cached sheet is returned as it is, even when a later call asks for another frame count
        // or cell size.
        SpriteFrames sprite = (SpriteFrames) sprites.get(name);
        if (sprite == null) {
            sprite = new SpriteFrames();
            sprite.sheet = ResourceLoader.loadImage(name);
            // Builds four rows, one per direction. With 6 frames of width 16 and height 28, frame
            // 2 of row 1 is the cell whose top left corner is at (32, 28).
            for (int d = 0; d < 4; d++) {
                for (int f = 0; f < frames; f++) {
                    sprite.frameLeft[d][f] = f * width;
                    sprite.frameTop[d][f] = d * height;
                    sprite.frameCellWidth[d][f] = width;
                    sprite.frameCellHeight[d][f] = height;
                    // These offsets put the bottom centre of each cell on the drawing point, so a
                    // 16x28 cell is drawn 8 pixels to the left and 28 pixels up.
                    sprite.frameOffsetX[d][f] = -width / 2;
                    sprite.frameOffsetY[d][f] = -height;
                }
            }
            sprites.put(name, sprite);
        }
        return sprite;
    }

    /**
     * All four actor layers share one layout of six 16x28 frames and differ only in resource name;
     * body id 3 reads "s/b3".
     */
    public static SpriteFrames bodySprite(short id) {
        return grid("s/b" + id, 6, 16, 28);
    }

    public static SpriteFrames armorSprite(short id) {
        return grid("s/a" + id, 6, 16, 28);
    }

    public static SpriteFrames weaponSprite(short id) {
        return grid("s/w" + id, 6, 16, 28);
    }

    public static SpriteFrames auraSprite(short id) {
        return grid("s/u" + id, 6, 16, 28);
    }

    public static Image weaponFxImage(byte classId, int itemId) {
        return null;
    }

    // The frames of a weapon while it strikes.
    public static void loadSkillFrames(int weaponType, byte animId) {
        // Every animation of a weapon type gets the same eight 24x24 frames, cached under "k" plus
        // the type. A weapon type above 4 or an animation above 2 falls outside the table.
        skillFrames[weaponType][animId] = grid("k" + weaponType, 8, 24, 24);
    }

    // "/m/<id>/info": name, image name, row of the frame table, speed, range offset, frame size,
    // foot offset, hit points, range, speed, attack, defence.
    public static void loadMonsterTemplate(short templateId) {
        // Any failure, including a missing resource or a short read, leaves the slot as it was and
        // only prints the id.
        try {
            DataInputStream in = new DataInputStream(Assets.class.getResourceAsStream("/m/" + templateId + "/info"));
            // Java evaluates arguments from left to right, so the two strings and the seven bytes
            // are taken in the order the resource stores them.
            MonsterTemplate template = new MonsterTemplate(templateId, in.readUTF(), in.readUTF(), in.readByte(),
                    in.readByte(), in.readByte(), in.readByte(), in.readByte(), in.readByte(), in.readByte());
            template.maxHp = in.readInt();
            template.range = in.readShort();
            template.speedStat = in.readShort();
            template.attack = in.readShort();
            template.defense = in.readShort();
            in.close();
            // The template is stored only after every field has been read, so a partly read
            // template never enters the table.
            monsterTemplates[templateId] = template;
        } catch (Exception e) {
            System.out.println("LOAD MONSTER TEMPLATE ERR " + templateId);
        }
    }

    // A title icon before a name: 8x8 cells, 8 a row.
    public static void drawIcon(Graphics g, int iconId, int x, int y) {
        // The cell's x is (id mod 8) times 8 and its y is (id div 8) times 8, so icon 19 is the
        // cell at (24, 16).
        g.drawRegion(iconSheet, (iconId % 8) << 3, (iconId / 8) << 3, 8, 8, 0, x, y, 0);
    }

    // What the shop ("Cửa Hàng") sells ("/shop": a count, then item classes): the classes,
    // their types, images and prices.
    public static ShopList loadShop() {
        try {
            DataInputStream in = new DataInputStream(Assets.class.getResourceAsStream("/shop"));
            ShopList data = new ShopList();
            // The count is one unsigned byte, so the shop lists at most 255 classes. Each class is
            // also one unsigned byte, used as an index into ItemNames' tables.
            int n = in.readUnsignedByte();
            data.itemClasses = new int[n];
            data.types = new int[n];
            data.images = new int[n];
            data.prices = new int[n];
            for (int i = 0; i < n; i++) {
                data.itemClasses[i] = in.readUnsignedByte();
                data.types[i] = ItemNames.types[data.itemClasses[i]];
                data.images[i] = ItemNames.images[data.itemClasses[i]];
                data.prices[i] = ItemNames.prices[data.itemClasses[i]];
            }
            in.close();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    // The icon of a cheer of a given strength.
    public static int cheerIconId(int amount) {
        // Cheer icons start at 30, so a cheer of 2 uses icon 32.
        return 30 + amount;
    }

    // Forgets the sprites of the map that the player leaves.
    public static void reload() {
        // After the cache is cleared, each sheet is loaded again from its resource the next time
        // it is asked for. Skill frames start over in a new, empty table.
        sprites.clear();
        skillFrames = new SpriteFrames[5][3];
    }

    // A framed panel.
    public static void drawPanel(Graphics g, int x, int y, int width, int height) {
        // The outline widths shrink by one and by five so both frames stay inside the box: a panel
        // 40 wide has its outer frame from x to x+39 and its inner frame from x+2 to x+37.
        g.setColor(0x2b1a0c);
        g.fillRect(x, y, width, height);
        g.setColor(colors[0]);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(colors[1]);
        g.drawRect(x + 2, y + 2, width - 5, height - 5);
    }

    // The mark of the chosen cell or line.
    public static void drawSelection(Graphics g, int x, int y, int width, int height) {
        // Fills the area under the chosen cell, then outlines it in the bright shade within the
        // same width and height.
        g.setColor(0x6a4a1a);
        g.fillRect(x, y, width, height);
        g.setColor(colors[1]);
        g.drawRect(x, y, width - 1, height - 1);
    }
}
