package unnamed;

// What PacketListener.onAction takes; no message of the game carries one.
public final class Action {
}
