package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The images of the actors and of the game's panels.
public final class Assets {

    public static String currency = "xu";
    public static int[] colors = { 0x8a6a3a, 0xffd84a };
    public static MonsterTemplate[] monsterTemplates = new MonsterTemplate[256];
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

    public static SpriteFrames bodySprite(short id) {
        return null;
    }

    public static SpriteFrames armorSprite(short id) {
        return null;
    }

    public static SpriteFrames weaponSprite(short id) {
        return null;
    }

    public static SpriteFrames auraSprite(short id) {
        return null;
    }

    public static Image weaponFxImage(byte classId, int itemId) {
        return null;
    }

    public static void loadSkillFrames(int weaponType, byte animId) {
    }

    public static void loadMonsterTemplate(short templateId) {
    }

    public static void drawIcon(Graphics g, int iconId, int x, int y) {
    }

    public static PolyData getPoly() {
        return null;
    }

    public static int lookup(int amount) {
        return amount;
    }

    public static void reload() {
    }

    // A framed panel.
    public static void drawPanel(Graphics g, int x, int y, int width, int height) {
        g.setColor(0x2b1a0c);
        g.fillRect(x, y, width, height);
        g.setColor(colors[0]);
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(colors[1]);
        g.drawRect(x + 2, y + 2, width - 5, height - 5);
    }

    // The mark of the chosen cell or line.
    public static void drawSelection(Graphics g, int x, int y, int width, int height) {
        g.setColor(0x6a4a1a);
        g.fillRect(x, y, width, height);
        g.setColor(colors[1]);
        g.drawRect(x, y, width - 1, height - 1);
    }
}
