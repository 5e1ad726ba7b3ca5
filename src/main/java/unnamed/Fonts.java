/*
 * Wraps a small system font with one colour to draw text with a one-pixel black shadow, measure it
 * and break it into lines. The static fonts share a few instances: primary is the same object as
 * title, and secondary and text the same as normal.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// A font of the phone in one colour; text is drawn left (0), right (1) or centre (2) aligned.
public final class Fonts {

    public static Fonts normal = new Fonts(Font.STYLE_PLAIN, 0xffffff);
    public static Fonts title = new Fonts(Font.STYLE_BOLD, 0xffd84a);
    public static Fonts primary = title;
    public static Fonts secondary = normal;
    public static Fonts text = normal;
    public static Fonts[] numberFonts = { new Fonts(Font.STYLE_BOLD, 0xffffff), new Fonts(Font.STYLE_BOLD, 0xff4040),
            new Fonts(Font.STYLE_BOLD, 0x40ff40), new Fonts(Font.STYLE_PLAIN, 0xffff80) };

    private final Font font;
    private final int color;

    public Fonts(int style, int color) {
        this.font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
        this.color = color;
    }

    public final void drawString(Graphics g, String s, int x, int y, int align) {
        if (s == null) {
            return;
        }
        // Align 1 puts the text's right end at x, 2 its middle, any other value leaves x as the
        // left end; a 40 px wide text with align 2 at x 100 starts at 80.
        if (align == 1) {
            x -= font.stringWidth(s);
        } else if (align == 2) {
            x -= font.stringWidth(s) / 2;
        }
        g.setFont(font);
        // The black shadow is drawn first, one pixel down and right, so the coloured text is
        // painted over it.
        g.setColor(0);
        g.drawString(s, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
        g.setColor(color);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final int getWidth(String s) {
        return s == null ? 0 : font.stringWidth(s);
    }

    public final int getHeight() {
        return font.getHeight();
    }

    // Breaks the text into lines no wider than width, at its newlines and between words.
    public final String[] wrap(String s, int width) {
        Vector lines = new Vector();
        int start = 0;
        // The <= lets text that ends in a newline keep a last empty line: "a\n" gives "a" and "",
        // and an empty string gives one empty line.
        while (start <= s.length()) {
            int end = s.indexOf('\n', start);
            if (end < 0) {
                end = s.length();
            }
            String paragraph = s.substring(start, end);
            while (font.stringWidth(paragraph) > width) {
                int cut = paragraph.length();
                while (cut > 1 && font.stringWidth(paragraph.substring(0, cut)) > width) {
                    // Steps back to the last space before cut, so the line ends just before that
                    // space.
                    cut = paragraph.lastIndexOf(' ', cut - 1);
                    // With no usable space left, the word itself is split, growing from one
                    // character while the next still fits; at least one character is always taken,
                    // so the outer loop moves on.
                    if (cut <= 0) {
                        cut = 1;
                        while (font.stringWidth(paragraph.substring(0, cut + 1)) <= width) {
                            cut++;
                        }
                        break;
                    }
                }
                lines.addElement(paragraph.substring(0, cut));
                // Trimming drops the space at the cut and any leading spaces of the rest.
                paragraph = paragraph.substring(cut).trim();
            }
            lines.addElement(paragraph);
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
