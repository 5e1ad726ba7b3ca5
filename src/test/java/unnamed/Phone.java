package unnamed;

import game.GameMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

// The game started in MicroEmulator's headless phone, once for all tests. The game loop is
// stopped so that each test steps the game itself.
final class Phone {

    static GameCanvas canvas;

    static synchronized GameCanvas start() throws Exception {
        if (canvas == null) {
            Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320",
                    "game.GameMidlet", "--propertiesjad", "game.jad" });
            for (int i = 0; i < 100 && GameMidlet.canvas == null; i++) {
                Thread.sleep(50);
            }
            GameCanvas.running = false;
            Thread.sleep(2 * GameCanvas.TICK_MS);
            canvas = GameMidlet.canvas;
        }
        return canvas;
    }

    static void press(int keyCode) {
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
        return rgb[0] & 0xffffff;
    }

    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int FIRE = -5;
    static final int UP = Canvas.KEY_NUM2;
    static final int DOWN = Canvas.KEY_NUM8;
}
