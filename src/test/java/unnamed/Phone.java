package unnamed;

import game.GameMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The game that PhoneRunner started in the phone; its loop is stopped so that each test steps
// the game itself.
final class Phone {

    static GameCanvas canvas;
    static UiLayout firstScreen;

    /**
     * Synchronized and done once: every test class calls it, and later calls return the same
     * canvas.
     */
    static synchronized GameCanvas start() throws Exception {
        if (canvas == null) {
            // Waits at most 5 s (100 × 50 ms) for the MIDlet to build its canvas.
            for (int i = 0; i < 100 && GameMidlet.canvas == null; i++) {
                Thread.sleep(50);
            }
            // Stops the game's own loop, then sleeps two ticks so a tick in progress ends before
            // tests tick by hand.
            GameCanvas.running = false;
            Thread.sleep(2 * GameCanvas.TICK_MS);
            canvas = GameMidlet.canvas;
            // The screen shown at start, kept before any test changes it.
            firstScreen = GameCanvas.currentScreen;
        }
        return canvas;
    }

    static stubs.GameServer server;

    // The stand-in game server on the port of game.jad, once for all tests.
    static synchronized void startServer() throws Exception {
        if (server == null) {
            server = new stubs.GameServer(19128).start();
        }
    }

    // Steps the game until the condition holds (messages arrive from another thread), for at
    // most half a minute.
    interface Condition {
        boolean holds();
    }

    static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && !condition.holds()) {
            canvas.tick();
            Thread.sleep(10);
        }
        // Checked once more after the deadline, so a condition that came true on the last tick
        // still passes.
        if (!condition.holds()) {
            throw new AssertionError("the game never got there");
        }
    }

    static Condition screenIs(final UiLayout screen) {
        return new Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen == screen;
            }
        };
    }

    static Condition dialogSays(final String start) {
        return new Condition() {
            public boolean holds() {
                // The dialog's text may be null, hence the check before startsWith.
                return GameCanvas.popup == GameCanvas.dialog && GameCanvas.dialog.text != null
                        && GameCanvas.dialog.text.startsWith(start);
            }
        };
    }

    // Logs in from the Lobby and waits for the server's first answer.
    static void login(String account, String password) throws Exception {
        ServerList.getInstance().refresh();
        submitLogin(account, password);
    }

    static void submitLogin(String account, String password) throws Exception {
        Lobby lobby = Lobby.getInstance();
        lobby.show();
        lobby.userField.setText(account);
        lobby.passField.setText(password);
        press(LEFT_SOFT);
        waitFor(new Condition() {
            public boolean holds() {
                // Ends once the connecting dialog is gone or says something else, an error
                // included.
                return GameCanvas.popup != GameCanvas.dialog || !GameCanvas.dialog.text.startsWith("Đang kết nối");
            }
        });
    }

    // Logs in; a new account creates its character first (the first class and look).
    static void enterGame(String account) throws Exception {
        login(account, "secret");
        createCharacter(account);
    }

    static void createCharacter(String account) throws Exception {
        // The menu comes up only for an account without a character; an existing one goes straight
        // to the game.
        if (GameCanvas.popup == GameCanvas.menu) {
            press(FIRE); // the class
            press(LEFT_SOFT); // the look
            GameCanvas.inputPopup.inputField.setText(account);
            press(LEFT_SOFT);
        }
        waitFor(new Condition() {
            public boolean holds() {
                // The scene may be current before the player's name has arrived, so both are
                // awaited.
                return GameCanvas.currentScreen == GameCanvas.scene && GameCanvas.scene.player.name != null;
            }
        });
    }

    // A living monster of the field, not a bear (2), which outlasts a new character, nor one by the
    // map's top edge (rows 0 to 3): the mark over its head would be drawn above the screen there,
    // if it wandered a cell or two up before the player got to it.
    static Creature fieldMonster() {
        Creature nearest = null;
        for (int i = 0; i < GameCanvas.scene.actors.size(); i++) {
            Object actor = GameCanvas.scene.actors.elementAt(i);
            if (actor instanceof Creature && !(actor instanceof Summon) && ((Creature) actor).hp > 0
                    && ((Creature) actor).templateId != 2 && ((Creature) actor).posY >= 4 * 16) {
                // Keeps the last match; null when no monster qualifies.
                nearest = (Creature) actor;
            }
        }
        return nearest;
    }

    // Walks a step a press, each step to its end and heard by the server.
    static void walk(int keyCode, int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            press(keyCode);
            waitFor(new Condition() {
                public boolean holds() {
                    // State 0 is taken as the step having ended.
                    return GameCanvas.scene.player.state == 0;
                }
            });
        }
        Thread.sleep(50);
    }

    static void press(int keyCode) {
        // One tick between press and release, so the game sees the key down.
        canvas.keyPressed(keyCode);
        canvas.tick();
        canvas.keyReleased(keyCode);
    }

    static void press(int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            press(keyCode);
        }
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            canvas.tick();
        }
    }

    static Image screenshot() {
        Image image = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        canvas.paint(image.getGraphics());
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte, so colours compare as 0xRRGGBB.
        return rgb[0] & 0xffffff;
    }

    /**
     * Soft keys and fire are raw key codes; the directions are the number keys 2, 8, 4 and 6.
     */
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int FIRE = -5;
    static final int UP = Canvas.KEY_NUM2;
    static final int DOWN = Canvas.KEY_NUM8;
    static final int LEFT = Canvas.KEY_NUM4;
    static final int RIGHT = Canvas.KEY_NUM6;
    static final int KEY_0 = Canvas.KEY_NUM0;
    static final int KEY_1 = Canvas.KEY_NUM1;
    static final int KEY_7 = Canvas.KEY_NUM7;
}
