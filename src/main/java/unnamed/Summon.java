package unnamed;

// A creature that a player calls up to fight beside it.
public final class Summon extends Creature {
}
