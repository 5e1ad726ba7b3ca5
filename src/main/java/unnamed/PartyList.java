package unnamed;

// The members of the player's party.
public final class PartyList {

    public static void add(PartyMember member) {
        Fighter.roster.addElement(member);
    }
}
