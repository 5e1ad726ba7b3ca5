package unnamed;

// A cell of the map that leads to another map (its id, and the cell where the player arrives).
public final class MapExit {

    public int mapId;
    public int cellX;
    public int cellY;

    /**
     * The values are kept exactly as given. Nothing checks them against any map.
     */
    public MapExit(int mapId, int cellX, int cellY) {
        this.mapId = mapId;
        this.cellX = cellX;
        this.cellY = cellY;
    }
}
