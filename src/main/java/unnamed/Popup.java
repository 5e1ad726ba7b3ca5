/*
 * show sets the text, title and buttons, wraps the text into lines and drops any input field;
 * showInput calls show and then creates its field, so that order matters. update feeds keys to the
 * field and then runs a button. paint draws a centred box only when there is something to show,
 * and the soft keys in every case.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// A popup over the current screen: a message, a question with two answers, a please-wait
// notice or a text input. The soft keys run its buttons.
public class Popup {

    public Button leftButton;
    public Button rightButton;
    public boolean cancelable;
    public InputField inputField;
    public String text;
    private String title;
    private String[] lines = new String[0];

    public void show(String text, String title, Button left, Button right) {
        this.text = text;
        this.title = title;
        // Text is wrapped 40 pixels narrower than the screen, and null gives no lines.
        this.lines = text == null ? new String[0] : Fonts.normal.wrap(text, GameCanvas.screenWidth - 40);
        this.leftButton = left;
        this.rightButton = right;
        this.inputField = null;
    }

    // Asks for a line of text; the submit callback reads inputField.
    public void showInput(String title, Callback submit, int mode, int maxLength, boolean clear) {
        // The close button's CloseDialogAction is bound to GameCanvas.menu.
        show(null, title, new Button("OK", submit), new Button("Đóng", new CloseDialogAction(GameCanvas.menu)));
        // The y of 40 is replaced by paintBox, which places the field below the text.
        inputField = new InputField(20, 40, GameCanvas.screenWidth - 40, maxLength, mode);
        inputField.focused = true;
        if (clear) {
            inputField.setText("");
        }
    }

    // Closes every popup and goes back to the game.
    public void onEnter() {
        GameCanvas.popup = null;
        GameCanvas.scene.onEnter();
    }

    public void close() {
        if (GameCanvas.popup == this) {
            GameCanvas.popup = null;
        }
    }

    public void update() {
        if (inputField != null) {
            inputField.update();
        }
        updateCommand();
    }

    // Soft keys (and fire, for the first button) run the buttons; the popup closes first.
    public void updateCommand() {
        Button chosen = null;
        if (GameCanvas.isKeyPressed(GameCanvas.KEY_LEFT_SOFT)) {
            chosen = leftButton;
        } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_RIGHT_SOFT)) {
            chosen = rightButton;
            // With no right button, the right soft key closes the popup only if it is cancelable;
            // otherwise the key does nothing.
            if (rightButton == null && cancelable) {
                close();
            }
        } else if (GameCanvas.isKeyPressed(5) && inputField == null) {
            // Fire picks the left button, or the right one if there is no left; it is ignored
            // while a field is shown.
            chosen = leftButton != null ? leftButton : rightButton;
        }
        if (chosen != null) {
            // The popup closes before the action runs, so an action that shows this same popup
            // again leaves it open.
            close();
            chosen.action.run();
        }
    }

    public void handleKey(int keyCode) {
        if (inputField != null) {
            inputField.handleKey(keyCode);
        }
    }

    public void paint(Graphics g) {
        // With no text, title or field, such as a bare wait notice, only the soft keys are drawn.
        if (lines.length > 0 || title != null || inputField != null) {
            paintBox(g);
        }
        SoftKeys.paint(g, leftButton, rightButton);
    }

    private void paintBox(Graphics g) {
        int lineHeight = Fonts.normal.getHeight();
        // Worked example: 2 lines with a title, no field and a line height of 12 gives 24 + 16 + 0
        // + 12 = 52.
        int height = lines.length * lineHeight + (title != null ? lineHeight + 4 : 0) + (inputField != null ? 30 : 0) + 12;
        int width = GameCanvas.screenWidth - 24;
        int top = (GameCanvas.screenHeight - height) / 2;
        Assets.drawPanel(g, 12, top, width, height);
        int y = top + 6;
        if (title != null) {
            Fonts.title.drawString(g, title, GameCanvas.screenWidth / 2, y, 2);
            y += lineHeight + 4;
        }
        for (int i = 0; i < lines.length; i++) {
            Fonts.normal.drawString(g, lines[i], GameCanvas.screenWidth / 2, y, 2);
            y += lineHeight;
        }
        if (inputField != null) {
            // The field sits 2 pixels below the last text line.
            inputField.box[1] = y + 2;
            inputField.paint(g);
        }
    }
}
