package unnamed;

// What PacketListener.onStatus takes; no message of the game carries one.
public final class Status {
}
