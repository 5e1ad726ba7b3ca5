package unnamed;

import game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A popup list of buttons: 2 and 8 move, fire or the left soft key chooses, the right soft key closes.
public class Menu extends Popup {

    public GamePacketSender session = GamePacketSender.getInstance();
    public Vector items = new Vector();
    public int selected;

    /**
     * Always starts on the first item and makes this menu the popup in front.
     */
    public void show(Vector items, int style) {
        this.items = items;
        this.selected = 0;
        // The left button has no action of its own, because update runs the chosen item itself.
        leftButton = new Button("Chọn", null);
        rightButton = new Button("Đóng", new CloseDialogAction(this));
        GameCanvas.popup = this;
    }

    public void update() {
        if (GameCanvas.isKeyPressed(2) && selected > 0) {
            selected--;
        } else if (GameCanvas.isKeyPressed(8) && selected < items.size() - 1) {
            selected++;
        } else if (GameCanvas.isKeyPressed(5) || GameCanvas.isKeyPressed(GameCanvas.KEY_LEFT_SOFT)) {
            // Closes before running the chosen action. Items must not be empty, or elementAt(0)
            // fails.
            close();
            ((Button) items.elementAt(selected)).action.run();
        } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_RIGHT_SOFT)) {
            rightButton.action.run();
        }
    }

    public void handleKey(int keyCode) {
    }

    // Centred on the screen, wherever the screen behind it (DialogPanel) has moved the graphics.
    public void paint(Graphics g) {
        // Undoes any translation so the panel is placed in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        int lineHeight = Fonts.normal.getHeight() + 2;
        // With 3 items and a font 12 pixels high, lineHeight is 14 and the panel is 50 pixels
        // tall.
        int height = items.size() * lineHeight + 8;
        int width = GameCanvas.screenWidth * 2 / 3;
        int left = (GameCanvas.screenWidth - width) / 2;
        int top = (GameCanvas.screenHeight - height) / 2;
        Assets.drawPanel(g, left, top, width, height);
        for (int i = 0; i < items.size(); i++) {
            if (i == selected) {
                Assets.drawSelection(g, left + 3, top + 4 + i * lineHeight, width - 6, lineHeight);
            }
            ((Button) items.elementAt(i)).drawAt(g, GameCanvas.screenWidth / 2, top + 4 + i * lineHeight + lineHeight / 2);
        }
        SoftKeys.paint(g, leftButton, rightButton);
    }

    // A page that the server offers to open; the game quits when it is opened.
    public void showLink(String text, String url) {
        // "Mở" opens the page and "Đóng" only closes the dialog.
        GameCanvas.dialog.show(text, null, new Button("Mở", new UrlOpenAction(this, url)),
                new Button("Đóng", new CloseDialogAction(this)));
        GameCanvas.popup = GameCanvas.dialog;
    }

    // A clan's invitation: accepted or refused.
    public void showClanInvite(String text, short inviter) {
        GameCanvas.confirm(text, new AcceptClanInviteAction(this, inviter), new RefuseClanInviteAction(this, inviter));
    }

    // A list to choose from (the clan's members), the choice sent back.
    public void showSelection(String[] names, short[] ids) {
        Vector options = new Vector();
        for (int i = 0; i < names.length; i++) {
            // Each id is sent wrapped in an array of one element.
            options.addElement(new Button(names[i], new SendSelectionAction(this, new short[] { ids[i] })));
        }
        // "Đóng" is always the last entry, after the names.
        options.addElement(new Button("Đóng", new CloseDialogAction(this)));
        show(options, 3);
    }

    // A gift of money from the server.
    public void showReward(String text, int amount) {
        GameCanvas.dialog.show(text, null, null, new Button("OK", new AcceptRewardAction(this, amount)));
        GameCanvas.popup = GameCanvas.dialog;
    }

    // Registers the account and password of the Lobby by SMS.
    public void register() {
        Lobby lobby = GameCanvas.lobby;
        String name = lobby.userField.getText().trim();
        // The account is stored on the Lobby before the SMS is sent, and its password is read from
        // it.
        lobby.account = new Account(name, lobby.passField.getText());
        GameMidlet.sendSms("NQSH DK " + name + " " + lobby.account.getPassword(),
                "sms://" + GameMidlet.midlet.getAppProperty("Sms-Number"), new RegisterSuccessAction(this, name),
                new RegisterErrorAction(this));
    }
}
