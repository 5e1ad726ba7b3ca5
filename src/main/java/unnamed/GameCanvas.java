/*
 * Owns the game loop and the UI state that everything shares. run calls tick, repaint and
 * serviceRepaints, then sleeps to keep a steady step. tick dispatches incoming messages, updates
 * the current screen, then gives input to either the popup or the screen. Key events set the held
 * keys and the one-tick presses that tick and the handlers read, and they also pass the raw code
 * at once to the popup or the screen. tick, paint and the key handlers are synchronized on the
 * canvas, so they do not interleave.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The game's canvas: runs the loop (update, then paint, at a steady tick), keeps the keys,
// the screen size, the current screen and the current popup.
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Target length of one loop step in milliseconds, giving about 1000 / 80 = 12.5 steps a
     * second.
     */
    public static final int TICK_MS = 80;
    public static final int KEY_STAR = 10;
    public static final int KEY_POUND = 11;
    /**
     * Indexes into keys and pressed that follow the ten digit indexes.
     */
    public static final int KEY_LEFT_SOFT = 12;
    public static final int KEY_RIGHT_SOFT = 13;

    public static GameCanvas instance;
    public static boolean running = true;
    public static int screenWidth;
    public static int screenHeight;
    public static int viewWidth;
    public static int viewHeight;
    public static int cameraX;
    public static int cameraY;
    public static int loadMode = 1;
    public static int frameCount;
    public static boolean isLoading;
    public static Random random = new Random();

    // held keys, by index: 0-9 the digits (arrows as 2/4/6/8, fire as 5), then *, #, soft keys
    public static boolean[] keys = new boolean[14];
    /**
     * Stays all false; tick swaps it in for keys while a popup is open, so the screen's update
     * sees no key held.
     */
    private static final boolean[] NO_KEYS = new boolean[14];
    /**
     * Set by keyPressed and cleared at the end of every tick, so isKeyPressed reports a press for
     * one tick only, while keys stays true until the release.
     */
    private static boolean[] pressed = new boolean[14];

    public static GameScreen scene;
    public static UiLayout currentScreen;
    public static Popup popup;
    public static Popup dialog;
    public static Popup inputPopup;
    public static Menu menu;
    public static Lobby lobby;

    /**
     * The screen size is read before the assets, popups, menu and game screen are built, and the
     * lobby is shown only after all of them exist.
     */
    public GameCanvas() {
        instance = this;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        viewWidth = screenWidth;
        viewHeight = screenHeight;
        Assets.load();
        dialog = new Popup();
        inputPopup = new Popup();
        menu = new Menu();
        scene = new GameScreen();
        lobby = Lobby.getInstance();
        lobby.show();
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            tick();
            repaint();
            serviceRepaints();
            long spent = System.currentTimeMillis() - start;
            try {
                // Sleeps what is left of the step: 30 ms spent sleeps 50, while 95 ms spent still
                // sleeps 1 ms so the thread yields.
                Thread.sleep(spent < TICK_MS ? TICK_MS - spent : 1);
            } catch (InterruptedException e) {
            }
        }
    }

    // One step of the game: incoming messages, then the current screen and popup.
    public synchronized void tick() {
        frameCount++;
        // Messages are dispatched before the screen updates, so whatever they change is visible in
        // this same tick.
        Connection connection = GamePacketSender.getInstance().connection;
        if (connection != null) {
            connection.dispatch();
        }
        UiLayout screen = currentScreen;
        if (screen != null) {
            // while a popup is open, only the popup takes the keys
            boolean[] held = keys;
            keys = popup != null ? NO_KEYS : held;
            screen.update();
            // The real array is put back at once, so the popup and the key handlers keep reading
            // and writing it.
            keys = held;
        }
        // a key that changed the screen is not read again by the new one
        if (popup != null) {
            popup.update();
        } else if (screen != null && screen == currentScreen) {
            screen.handleInput();
        }
        // A press that arrives between ticks stays set until the next tick has read it, then it is
        // cleared here.
        for (int i = 0; i < pressed.length; i++) {
            pressed[i] = false;
        }
    }

    protected synchronized void paint(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        paintBackground(g);
        if (popup != null) {
            // Removes any translation left by the screen's paint, so the popup draws in screen
            // coordinates over the whole screen.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, screenWidth, screenHeight);
            popup.paint(g);
        }
    }

    /**
     * The held and pressed flags are set before the raw code is forwarded, so a handler that
     * checks them sees this key.
     */
    protected synchronized void keyPressed(int keyCode) {
        int key = keyIndex(keyCode);
        if (key >= 0) {
            keys[key] = true;
            pressed[key] = true;
        }
        if (popup != null) {
            popup.handleKey(keyCode);
        } else if (currentScreen != null) {
            currentScreen.handleKey(keyCode);
        }
    }

    protected synchronized void keyReleased(int keyCode) {
        int key = keyIndex(keyCode);
        if (key >= 0) {
            keys[key] = false;
        }
    }

    private int keyIndex(int keyCode) {
        // Digit keys map straight onto indexes 0 to 9.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        switch (keyCode) {
            case Canvas.KEY_STAR:
                return KEY_STAR;
            case Canvas.KEY_POUND:
                return KEY_POUND;
            // Codes -6 and -7 are taken as the left and right soft keys.
            case -6:
                return KEY_LEFT_SOFT;
            case -7:
                return KEY_RIGHT_SOFT;
        }
        int action = 0;
        try {
            // If getGameAction throws for a code, action stays 0 and the key maps to -1.
            action = getGameAction(keyCode);
        } catch (Exception e) {
        }
        switch (action) {
            // The arrows map onto the digit indexes 2, 8, 4 and 6, and fire onto 5, so the
            // handlers treat an arrow and its digit the same.
            case UP:
                return 2;
            case DOWN:
                return 8;
            case LEFT:
                return 4;
            case RIGHT:
                return 6;
            case FIRE:
                return 5;
        }
        // -1 means the key is not tracked, and the callers then leave both arrays alone.
        return -1;
    }

    public static boolean isKeyPressed(int key) {
        return pressed[key];
    }

    public static int abs(int value) {
        return value < 0 ? -value : value;
    }

    public static void alert(String text) {
        dialog.cancelable = true;
        // All three helpers reuse the one shared dialog, so a new alert replaces whatever text it
        // showed before.
        dialog.show(text, null, null, new Button("OK", new ClosePopupAction(scene)));
        popup = dialog;
    }

    public static void confirm(String text, Callback ok, Callback cancel) {
        dialog.cancelable = true;
        dialog.show(text, null, new Button("Đồng ý", ok), new Button("Không", cancel));
        popup = dialog;
    }

    public static void confirm(String text, Callback ok) {
        // When no cancel callback is given, the cancel button just closes the popup.
        confirm(text, ok, new ClosePopupAction(scene));
    }

    public static void showWait(String text, boolean cancelable) {
        dialog.cancelable = cancelable;
        // A wait dialog has no buttons; it stays until code sets another popup or clears it.
        dialog.show(text, null, null, null);
        popup = dialog;
    }

    public static void closePopup() {
        popup = null;
    }

    public static void clearSelection() {
        scene.selectedPlayer = null;
    }

    public static void refreshScreen() {
        if (currentScreen != null) {
            currentScreen.onShow();
        }
    }

    public static void paintBackground(Graphics g) {
        if (currentScreen != null) {
            currentScreen.paint(g);
        } else {
            g.setColor(0);
            g.fillRect(0, 0, screenWidth, screenHeight);
        }
    }

    private static Image shade;

    // Darkens what is already painted, so that a panel stands out over it.
    public static void dimScreen(Graphics g) {
        // The shade is built once, at the screen size of the first call, and then reused.
        if (shade == null) {
            int[] rgb = new int[screenWidth * screenHeight];
            for (int i = 0; i < rgb.length; i++) {
                // Black with alpha 0x99 (153 of 255, about 60% opaque) in every pixel.
                rgb[i] = 0x99000000;
            }
            shade = Image.createRGBImage(rgb, screenWidth, screenHeight, true);
        }
        // Drawn at minus the current translation, so it covers the screen whatever translate is in
        // force.
        g.drawImage(shade, -g.getTranslateX(), -g.getTranslateY(), Graphics.TOP | Graphics.LEFT);
    }
}
