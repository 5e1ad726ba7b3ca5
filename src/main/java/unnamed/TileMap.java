/*
 * Holds the current map as static state and loads it from a resource named by the map id. loadMap
 * reads the size, tile ids, override tiles, map objects, event flag, exits and NPCs in that order,
 * fills blockFlags from tileTypeMap, then draws a minimap image with one pixel per cell. Exits are
 * appended to a shared vector and addressed by their index within the map, so resetMap, which
 * empties the vector and keeps only the player among the actors, must run before a new map loads.
 * drawMap, isBlocked and getExitAt read the arrays by cell index y * mapWidth + x.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileMap {
    public static int mapWidth;
    public static int mapHeight;
    public static int pixelWidth;
    public static int pixelHeight;
    public static MapObject[] mapObjects;
    /**
     * One tile id per cell, row by row; 255 marks an empty cell.
     */
    private static short[] tileIds;
    public static short[] tileOverrides;
    /**
     * Per-cell flags: tile type bits, or an exit index in exit cells.
     */
    private static int[] blockFlags;
    /**
     * Must be set before loadMap, which maps each tile id through it.
     */
    public static int[] tileTypeMap;
    public static Image mapImage;
    public static short mapId = 0;
    public static byte areaIndex = -1;
    private static Vector exits = new Vector();
    public static boolean hasEvents;
    public static String areaName = "";

    public static void resetMap() {
        Images.releaseObjectImages();
        Images.releaseTileImages();
        Images.releaseEffectImages();
        Images.releaseSpriteImages();
        exits.removeAllElements();
        // The actors are cleared and the player is added back so it survives the map change.
        GameCanvas.scene.actors.removeAllElements();
        GameCanvas.scene.actors.addElement(GameCanvas.scene.player);
    }

    public static void loadMap(int mapId) {
        InputStream resourceAsStream = null;
        try {
            Images.tileset = null;
            Images.loadTileset(mapId);
            tileIds = null;
            tileOverrides = null;
            blockFlags = null;
            TileMap.mapObjects = null;
            TileMap.mapId = (short) mapId;
            // Each read returns one unsigned byte, or -1 at end of data; the first two bytes give
            // width and height in cells, and a missing resource yields a null stream, so the first
            // read throws into the catch below.
            mapWidth = (resourceAsStream = "".getClass().getResourceAsStream("/" + mapId)).read();
            mapHeight = resourceAsStream.read();
            pixelWidth = mapWidth << 4;
            pixelHeight = mapHeight << 4;
            tileIds = new short[mapWidth * mapHeight];
            tileOverrides = new short[mapWidth * mapHeight];
            blockFlags = new int[mapWidth * mapHeight];
            for (int i = 0; i < mapWidth * mapHeight; ++i) {
                tileIds[i] = (short) resourceAsStream.read();
                // Empty cells (255) and cells past the end of the data (-1) get no flags.
                if (tileIds[i] != 255 && tileIds[i] != -1) {
                    blockFlags[i] = tileTypeMap[tileIds[i]];
                }
            }
            int areaX;
            // Override rectangles: x, y, width and height, then one tile per cell row by row,
            // until an x of 255; the record 2, 3, 2, 1 sets cells (2, 3) and (3, 3).
            while ((areaX = resourceAsStream.read()) != 255) {
                int areaY = resourceAsStream.read();
                int areaWidth = resourceAsStream.read();
                int areaHeight = resourceAsStream.read();
                for (int j = areaY; j < areaY + areaHeight; ++j) {
                    for (int k = areaX; k < areaX + areaWidth; ++k) {
                        tileOverrides[j * mapWidth + k] = (short) resourceAsStream.read();
                    }
                }
            }
            int overrideX;
            // Single overrides as x, y, tile triples until an x of 255.
            while ((overrideX = resourceAsStream.read()) != 255) {
                int overrideY = resourceAsStream.read();
                tileOverrides[overrideY * mapWidth + overrideX] = (short) resourceAsStream.read();
            }
            final Vector<MapObject> vector = new Vector<MapObject>();
            int objectX;
            // Map objects as x, y, image id triples until an x of 255.
            while ((objectX = resourceAsStream.read()) != 255) {
                final int objectY = resourceAsStream.read();
                final int imageId = resourceAsStream.read();
                vector.addElement(new MapObject(objectX, objectY, imageId));
            }
            mapObjects = new MapObject[vector.size()];
            for (int l = 0; l < mapObjects.length; ++l) {
                mapObjects[l] = vector.elementAt(l);
            }
            hasEvents = (resourceAsStream.read() == 1);
            // cells holding an exit store its index offset by 2000000000
            for (int exitCount = resourceAsStream.read(), index = 0; index < exitCount; ++index) {
                final int cellX = resourceAsStream.read();
                final int cellY = resourceAsStream.read();
                // The exit index replaces the tile flags of that cell.
                blockFlags[cellY * mapWidth + cellX] = index + 2000000000;
                final MapExit exit = new MapExit(resourceAsStream.read(), resourceAsStream.read(), resourceAsStream.read());
                exits.addElement(exit);
            }
            final int npcCount = resourceAsStream.read();
            // NPCs are built between opening and closing the NPC pack, and only when a scene
            // exists to hold them.
            ResourceLoader.openPack("/npc.sh");
            if (GameCanvas.scene != null) {
                for (int i = 0; i < npcCount; ++i) {
                    final Npc npc = new Npc(resourceAsStream.read(), resourceAsStream.read(), resourceAsStream.read());
                    GameCanvas.scene.actors.addElement(npc);
                }
            }
            ResourceLoader.closePack();
            mapImage = null;
            // Each cell becomes one pixel, copied from column 0 of the palette image at the row
            // equal to the tile id.
            Graphics graphics = (mapImage = Image.createImage(mapWidth, mapHeight)).getGraphics();
            for (int x = 0; x < mapWidth; ++x) {
                for (int y = 0; y < mapHeight; ++y) {
                    final short tile;
                    if ((tile = tileIds[y * mapWidth + x]) != 255) {
                        graphics.drawRegion(Minimap.palette, 0, tile, 1, 1, 0, x, y, 0);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure logs the map id and leaves the map partly loaded; the steps below still
            // run.
            System.out.println("LOAD TILE ERR " + mapId);
            ex.printStackTrace();
        }
        // Closing is done separately so a failed or null stream is ignored.
        try {
            resourceAsStream.close();
        } catch (Exception ex) {
        }
        // onMapLoaded runs even when loading failed.
        if (GameCanvas.scene != null) {
            GameCanvas.scene.onMapLoaded();
        }
    }

    /**
     * Sets the display name for an area id; only some ids set areaIndex, so the others keep the
     * previous value, and unknown ids clear the name.
     */
    public static void setAreaName(int id) {
        switch (id) {
            case 0:
                areaName = "Sơn Nam";
                areaIndex = 0;
                break;

            case 1:
                areaName = "Giao Châu";
                break;

            case 2:
                areaName = "Tiên Du";
                break;

            case 3:
                areaName = "Phù Liệt";
                areaIndex = 1;
                break;

            case 4:
                areaName = "Kỳ Bố";
                areaIndex = 2;
                break;

            case 5:
                areaName = "Hàm Tử";
                areaIndex = 3;
                break;

            case 6:
                areaName = "Thạch Giang";
                areaIndex = 4;
                break;

            case 7:
                areaName = "Đông Sơn";
                areaIndex = 5;
                break;

            case 8:
                areaName = "Tử Quan";
                areaIndex = 6;
                break;

            case 9:
                areaName = "Trường Giang";
                areaIndex = 7;
                break;

            case 10:
                areaName = "Lộc Trĩ";
                areaIndex = 8;
                break;

            case 11:
                areaName = "Sơn Lâm";
                break;

            case 202:
                areaName = "đấu trường";
                areaIndex = 9;
                return;

            case 100:
                areaName = "Nhà bán HP";
                return;

            case 101:
                areaName = "Nhà bán MP";
                return;

            case 102:
                areaName = "Nhà thợ rèn";
                return;

            case 110:
                areaName = "Hang động";
                return;

            case 111:
                areaName = "Hang mãng xà";
                return;

            case 112:
                areaName = "Hang thằn lằn";
                return;

            default:
                areaName = "";
                break;
        }
    }

    /**
     * Draws only the scene's visible column and row range; the tileset is a vertical strip of
     * 16-pixel tiles, so tile 5 is taken from y = 80.
     */
    public static final void drawMap(final Graphics graphics) {
        if (tileIds != null) {
            for (int i = GameCanvas.scene.startCol; i < GameCanvas.scene.endCol; ++i) {
                for (int j = GameCanvas.scene.startRow; j < GameCanvas.scene.endRow; ++j) {
                    final short tile;
                    if ((tile = tileIds[j * mapWidth + i]) != 255) {
                        graphics.drawRegion(Images.tileset, 0, tile << 4, 16, 16, 0, i << 4, j << 4, 0);
                    }
                }
            }
        }
    }

    /**
     * Pixel coordinates map to cells by a 4-bit shift, so (37, 20) is cell (2, 1); bit 0x2 marks
     * blocking, and the coordinates must lie inside the map.
     */
    public static final boolean isBlocked(final int x, final int y, final int z) {
        return (blockFlags[(y >> 4) * mapWidth + (x >> 4)] & 0x2) == 0x2;
    }

    /**
     * Cells past the end of blockFlags return null; otherwise the exit stored in the cell is
     * returned.
     */
    public static final MapExit getExitAt(final int x, final int y) {
        if ((y >> 4) * mapWidth + (x >> 4) >= blockFlags.length) {
            return null;
        }
        // A flag of 2000000003 returns exits.elementAt(3).
        if (blockFlags[(y >> 4) * mapWidth + (x >> 4)] >= 2000000000) {
            return (MapExit) exits.elementAt(blockFlags[(y >> 4) * mapWidth + (x >> 4)] - 2000000000);
        }
        return null;
    }

    /**
     * Rounds down to a multiple of 16: 37 gives 32, and -5 gives -16.
     */
    public static final int snapToTile(final int value) {
        return value >> 4 << 4;
    }
}
