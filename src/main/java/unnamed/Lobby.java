/*
 * Login screen kept as a single shared instance, with three rows that 2 and 8 move between: the
 * server (focus 0), the account field (1) and the password field (2). On the server row, 4 and 6
 * step through ServerList's names. show clears any popup, brings the chosen server back into range
 * and enters the screen. run copies the chosen host and port, then connects and sends the login on
 * a background thread while a wait notice is shown. paint sets each field's vertical position
 * every frame.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

// The first screen: the server to play on, the account and its password. The left soft key
// logs in (run), the right one offers to register by SMS or to quit.
public final class Lobby extends UiLayout implements Callback {

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static Lobby instance;

    public Account account;
    public InputField userField;
    public InputField passField;
    public int server;
    /**
     * Starts on the account row, matching the account field's initial focused flag.
     */
    private int focus = 1;

    public static Lobby getInstance() {
        if (instance == null) {
            instance = new Lobby();
        }
        return instance;
    }

    private Lobby() {
        // Both fields sit 20 pixels in from each side; their y of 0 is replaced by paint on every
        // frame.
        int width = GameCanvas.screenWidth - 40;
        userField = new InputField(20, 0, width, 20, InputField.ANY);
        passField = new InputField(20, 0, width, 20, InputField.PASSWORD);
        userField.focused = true;
        actionButton = new Button("Đăng nhập", this);
        closeButton = new Button("Menu", new MenuAction(GameCanvas.scene, 2));
        ServerList.getInstance();
    }

    public final void show() {
        GameCanvas.popup = null;
        GameCanvas.isLoading = false;
        // If the server list has shrunk since a server was chosen, the choice falls back to the
        // first entry, so paint and run index within the arrays.
        if (server >= ServerList.serverNames.length) {
            server = 0;
        }
        onEnter();
    }

    // Logs in to the chosen server.
    public final void run() {
        if (ServerList.serverNames.length == 0) {
            GameCanvas.alert("Chưa có máy chủ");
            return;
        }
        final String host = ServerList.serverNames[server];
        // Masking keeps the low 16 bits as an unsigned port, so a stored -1 becomes 65535.
        final int port = ServerList.serverPorts[server] & 0xffff;
        // The host and port are copied into finals before the thread starts, so a later change of
        // server does not affect this attempt.
        GameCanvas.showWait("Đang kết nối..", false);
        new Thread() {
            public void run() {
                try {
                    GamePacketSender sender = GamePacketSender.getInstance();
                    // The previous session is ended before the new Connection replaces the
                    // sender's connection.
                    ServerList.getInstance().endSession();
                    sender.connection = new Connection(host, port, GameCanvas.scene);
                    // The account name is trimmed, but the password is sent exactly as typed.
                    sender.sendLogin(userField.getText().trim(), passField.getText());
                } catch (IOException e) {
                    // Only an IOException is caught and reported as a failure to reach the server.
                    GameCanvas.alert("Không kết nối được máy chủ");
                }
            }
        }.start();
    }

    /**
     * The branches are chained with else-if, so each call handles at most one of these keys.
     * Server changes stop at both ends of the list.
     */
    public final void handleInput() {
        if (GameCanvas.isKeyPressed(2) && focus > 0) {
            focus--;
        } else if (GameCanvas.isKeyPressed(8) && focus < 2) {
            focus++;
        } else if (focus == 0 && GameCanvas.isKeyPressed(4) && server > 0) {
            server--;
        } else if (focus == 0 && GameCanvas.isKeyPressed(6) && server < ServerList.serverNames.length - 1) {
            server++;
        }
        userField.focused = focus == 1;
        passField.focused = focus == 2;
        super.handleInput();
    }

    /**
     * Every key goes to both fields, and the screen always reports the key as handled.
     */
    public final boolean handleKey(int keyCode) {
        userField.handleKey(keyCode);
        passField.handleKey(keyCode);
        return true;
    }

    public final void paint(Graphics g) {
        int w = GameCanvas.screenWidth;
        g.setColor(0x3a2410);
        g.fillRect(0, 0, w, GameCanvas.screenHeight);
        Fonts.title.drawString(g, "Nam Quốc Sơn Hà", w / 2, 16, 2);
        int y = 50;
        Fonts.normal.drawString(g, "Máy chủ", 20, y, 0);
        // Shows "-" when there is no server; otherwise it shows name:port with the same unsigned
        // port that run uses.
        String name = ServerList.serverNames.length == 0 ? "-" : ServerList.serverNames[server] + ":" + (ServerList.serverPorts[server] & 0xffff);
        if (focus == 0) {
            Assets.drawSelection(g, 18, y + 16, w - 36, 18);
        }
        Fonts.normal.drawString(g, "< " + name + " >", w / 2, y + 18, 2);
        Fonts.normal.drawString(g, "Tài khoản", 20, y + 44, 0);
        // Rows run downward from y 50: the server row at 68, the account field at 110, and the
        // password field at 154.
        userField.box[1] = y + 60;
        userField.paint(g);
        Fonts.normal.drawString(g, "Mật khẩu", 20, y + 88, 0);
        passField.box[1] = y + 104;
        passField.paint(g);
        super.paint(g);
    }
}
