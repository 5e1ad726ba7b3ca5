package unnamed;

// What PacketListener.onQuest takes; no message of the game carries one.
public final class Quest {
}
