package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

// Images of the game's resources. A pack is a folder of them ("/npc.sh", "/m/<id>"):
// while one is open, loadImage looks in it.
public final class ResourceLoader {

    /**
     * Only one pack is open at a time. With none open, the path is "/" + name + ".png".
     */
    private static String pack = "";

    /**
     * Opening a pack replaces any pack already open, and closePack clears it whichever pack was
     * open.
     */
    public static void openPack(String packName) {
        pack = packName;
    }

    public static void closePack() {
        pack = "";
    }

    // The image "<name>.png" of the open pack, or null when there is none.
    public static Image loadImage(String name) {
        try {
            InputStream in = ResourceLoader.class.getResourceAsStream(pack + "/" + name + ".png");
            if (in == null) {
                return null;
            }
            Image image = Image.createImage(in);
            in.close();
            return image;
        } catch (Exception e) {
            return null;
        }
    }
}
