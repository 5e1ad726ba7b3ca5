package unnamed;

// Named by PacketListener; no message of the stand-in server carries one.
public final class Action {
}
