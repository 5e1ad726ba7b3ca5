package unnamed;

// An entry of the game's menu that opens a screen: 0 the player's own panel, 1 the help.
final class OpenScreenAction implements Callback {

    private GameConfig screen;
    private final int which;

    OpenScreenAction(GameConfig screen, int which) {
        this.screen = screen;
        this.which = which;
    }

    public final void run() {
        if (this.which == 0) {
            this.screen.panel.open(0, 0);
        } else {
            HelpScreen.getInstance().onEnter();
        }
    }
}
