package unnamed;

import javax.microedition.lcdui.Image;

// The map's images: its tiles, the objects standing on it, the projectiles of the fights.
public final class Images {

    public static Image tileset;
    public static TileInfo[] mapObjectInfos = new TileInfo[64];
    public static Image[] projectileImages = new Image[6];

    public static void loadTileset(int mapId) {
    }

    public static void loadMapObjectImage(int imageId) {
    }

    public static Image getProjectileImage(int kind) {
        return projectileImages[kind];
    }

    public static void releaseObjectImages() {
    }

    public static void releaseTileImages() {
    }

    public static void releaseEffectImages() {
    }

    public static void releaseSpriteImages() {
    }
}
