package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

// The map's images: its tiles (with what each tile is, and its colour on the small map), the
// things standing on it, the projectiles of the fights.
public final class Images {

    public static Image tileset;
    public static MapObjectImage[] mapObjectInfos = new MapObjectImage[16];
    public static Image[] projectileImages = new Image[6];

    // The tiles: 16x16 cells one under the other; "/tiles" holds one byte of flags a tile.
    public static void loadTileset(int mapId) {
        tileset = ResourceLoader.loadImage("tiles");
        // The palette is loaded only once and kept across map loads.
        if (Minimap.palette == null) {
            Minimap.palette = ResourceLoader.loadImage("palette");
        }
        try {
            InputStream in = Images.class.getResourceAsStream("/tiles");
            byte[] flags = new byte[in.available()];
            in.read(flags);
            in.close();
            TileMap.tileTypeMap = new int[flags.length];
            for (int i = 0; i < flags.length; i++) {
                // The flags are signed bytes, so a flag with its high bit set becomes a negative
                // type.
                TileMap.tileTypeMap[i] = flags[i];
            }
        } catch (Exception e) {
            // A failure is only printed. If it happens before the new array is made, the previous
            // tileTypeMap stays.
            System.out.println("LOAD TILE TYPES ERR");
        }
    }

    // An object of the map, its foot on the cell it stands on.
    public static void loadMapObjectImage(int imageId) {
        // Images are cached by id. A load that returns null leaves the slot empty, so the next
        // call tries again.
        if (mapObjectInfos[imageId] == null) {
            MapObjectImage info = new MapObjectImage();
            info.image = ResourceLoader.loadImage("o/" + imageId);
            if (info.image != null) {
                info.width = info.image.getWidth();
                info.height = info.image.getHeight();
                // Centres the image on the 16-pixel cell and puts its bottom at the cell's bottom.
                // A 24x40 image gets offsets -4 and -24.
                info.offsetX = 8 - info.width / 2;
                info.offsetY = 16 - info.height;
                mapObjectInfos[imageId] = info;
            }
        }
    }

    // The frames of a projectile: square, one under the other.
    public static Image getProjectileImage(int kind) {
        // Kind must lie from 0 to 5. Each kind is loaded once and then cached.
        if (projectileImages[kind] == null) {
            projectileImages[kind] = ResourceLoader.loadImage("p/" + kind);
        }
        return projectileImages[kind];
    }

    public static void releaseObjectImages() {
        // Replaces the array with an empty one of the same size, so ids stay in range and reload
        // on demand.
        mapObjectInfos = new MapObjectImage[mapObjectInfos.length];
    }

    public static void releaseTileImages() {
        tileset = null;
    }

    public static void releaseEffectImages() {
        projectileImages = new Image[projectileImages.length];
    }

    public static void releaseSpriteImages() {
        Assets.reload();
    }
}
