package unnamed;

import javax.microedition.lcdui.Graphics;

// A whole screen of the game (the Lobby, the game itself, a panel); one is current at a time.
public class UiLayout {

    public Button actionButton;
    public Button closeButton;

    // Makes this the current screen.
    public void onEnter() {
        // The screen becomes current before onShow runs, so onShow already sees it as current.
        GameCanvas.currentScreen = this;
        onShow();
    }

    public void onShow() {
    }

    public void update() {
    }

    // The soft keys run the screen's two buttons.
    public void handleInput() {
        // The left soft key wins when both are pressed, and a key with no button does nothing.
        if (GameCanvas.isKeyPressed(GameCanvas.KEY_LEFT_SOFT) && actionButton != null) {
            actionButton.action.run();
        } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_RIGHT_SOFT) && closeButton != null) {
            closeButton.action.run();
        }
    }

    public boolean handleKey(int keyCode) {
        // The base screen takes no key.
        return false;
    }

    public void paint(Graphics g) {
        SoftKeys.paint(g, actionButton, closeButton);
    }
}
