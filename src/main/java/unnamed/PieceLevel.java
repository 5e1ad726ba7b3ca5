package unnamed;

// A piece of equipment in the bag, with the level it was forged to.
public final class PieceLevel {

    /**
     * The id of the piece. level is a signed byte, so it holds at most 127.
     */
    public short id;
    public byte level;
}
