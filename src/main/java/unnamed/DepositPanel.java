package unnamed;

// The message tab: one conversation a player.
public final class DepositPanel extends UiLayout {

    private static DepositPanel instance;

    public static DepositPanel getInstance() {
        if (instance == null) {
            instance = new DepositPanel();
        }
        return instance;
    }

    public final void addEntry(String text, String name) {
    }

    public final void select(String name) {
    }

    public final void refresh() {
    }
}
