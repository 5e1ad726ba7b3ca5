package unnamed;

// What PacketListener.onSlots takes; no message of the game carries one.
public final class Slot {
}
