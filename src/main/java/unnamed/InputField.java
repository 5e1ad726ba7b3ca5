/*
 * Keeps a text of at most maxLength characters and draws it in a box. handleKey acts only while
 * focused; fire shows a TextBox over the game canvas, and its command writes the result back
 * through setText and shows GameCanvas.instance again. The mode picks the TextBox constraint and
 * whether paint masks the text.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import game.GameMidlet;

// A line of text on a game screen: fire opens the phone's own text editor for it, the clear
// key takes its last letter away.
public final class InputField implements CommandListener {

    public static final int ANY = 0;
    public static final int NUMERIC = 1;
    public static final int PASSWORD = 2;

    /**
     * Holds x, y, width and height; the height is the normal font's height plus 4 px of padding.
     */
    public int[] box;
    public boolean focused;
    private final int maxLength;
    private final int mode;
    private String text = "";
    private TextBox editor;

    public InputField(int x, int y, int width, int maxLength, int mode) {
        this.box = new int[] { x, y, width, Fonts.normal.getHeight() + 4 };
        this.maxLength = maxLength;
        this.mode = mode;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        // Longer text is cut to maxLength: with 5, "abcdefg" becomes "abcde".
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public final void update() {
    }

    public final void handleKey(int keyCode) {
        if (!focused) {
            return;
        }
        // With an empty text this key gives no deletion and goes on to the fire check below.
        if (keyCode == -8 && text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        } else if (GameCanvas.instance.getGameAction(keyCode) == Canvas.FIRE) {
            // A new editor is built on each fire, seeded with the current text; any mode other
            // than NUMERIC or PASSWORD gets the ANY constraint.
            editor = new TextBox("", text, maxLength, mode == NUMERIC ? TextField.NUMERIC
                    : mode == PASSWORD ? TextField.PASSWORD : TextField.ANY);
            editor.addCommand(new Command("OK", Command.OK, 1));
            editor.setCommandListener(this);
            Display.getDisplay(GameMidlet.midlet).setCurrent(editor);
        }
    }

    /**
     * Any command on the editor commits: setText cuts the result to maxLength again before the
     * canvas comes back.
     */
    public final void commandAction(Command command, Displayable displayable) {
        setText(editor.getString());
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.instance);
    }

    public final void paint(Graphics g) {
        g.setColor(focused ? 0xfff4c0 : 0xd0c0a0);
        g.fillRect(box[0], box[1], box[2], box[3]);
        g.setColor(focused ? 0xff8000 : 0x604020);
        g.drawRect(box[0], box[1], box[2], box[3]);
        String shown = text;
        // Masking keeps the length: three letters show as ***.
        if (mode == PASSWORD) {
            shown = "";
            for (int i = 0; i < text.length(); i++) {
                shown += '*';
            }
        }
        g.setColor(0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // The caret bar shows in 5 of every 10 frames while focused, so it blinks.
        g.drawString(shown + (focused && GameCanvas.frameCount % 10 < 5 ? "|" : ""), box[0] + 3, box[1] + 2,
                Graphics.TOP | Graphics.LEFT);
    }
}
