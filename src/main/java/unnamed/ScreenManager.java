package unnamed;

// Holds the game while the server moves the player to another map.
public final class ScreenManager {

    private static ScreenManager instance;

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public final void refresh() {
        GameCanvas.isLoading = true;
        GameCanvas.showWait("Xin chờ..", false);
    }
}
