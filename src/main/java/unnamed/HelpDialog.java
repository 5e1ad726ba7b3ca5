/*
 * Shows a titled block of text in a scrolling panel as the single shared popup. open wraps the
 * text to the panel width, computes the scroll limit and installs itself as GameCanvas.popup. Each
 * update moves a target row with keys 2 and 8, turns it into a pixel scroll target and eases the
 * offset toward it, while paint draws only the rows near the offset. The scroll state is static
 * and shared by every instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HelpDialog extends Popup
{
    private static HelpDialog instance;
    private String[] lines;
    private String title;

    private int left = 50;
    private int top = 20;

    private int width;
    private int height;

    private static int scrollTarget;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int targetRow = 0;
    private static int visibleRows = 0;

    public static HelpDialog getInstance()
    {
        if (instance == null)
            instance = new HelpDialog();

        return instance;
    }

    public HelpDialog()
    {
        this.width = GameCanvas.screenWidth - 100;
        this.height = GameCanvas.screenHeight - 40 - SoftKeys.barHeight;
        this.rightButton = new Button("Đóng", new CloseListener(this));
        // Half the number of 14-pixel rows in the clip area: a height of 200 gives 170 / 2 / 14 =
        // 6.
        visibleRows = (height - 30) / 2 / 14;
    }

    public final void open(String text, String title)
    {
        lines = Fonts.text.wrap(text, width - 15);
        this.title = title;
        // The scroll limit is the text height beyond the visible area plus a 15-pixel margin: 30
        // lines at height 200 give 420 - 175 + 15 = 260.
        maxScroll = lines.length * 14 - (height - 25) + 15;
        if (maxScroll < 0) maxScroll = 0;
        scrollTarget = 0;
        scrollOffset = 0;
        targetRow = visibleRows;
        GameCanvas.popup = this;
    }

    public final void paint(Graphics graphics)
    {
        GameCanvas.paintBackground(graphics);

        Assets.drawPanel(graphics, left, top, width, height);

        Fonts.title.drawString(graphics, title, left + width / 2, top + 2, 2);

        graphics.translate(left, top + 25);
        graphics.setClip(0, 0, width, height - 30);
        graphics.translate(0, -scrollOffset);

        // Only rows from the one at the scroll offset to one past a panel height are drawn.
        int start = scrollOffset / 14;
        int end = start + height / 14 + 1;
        if (end >= lines.length) end = lines.length;

        for (int index = start; index < end; index++)
            Fonts.text.drawString(graphics, lines[index], 7, 5 + index * 14, 0);

        super.paint(graphics);
    }

    public final void update()
    {
        boolean moved = false;
        if (GameCanvas.keys[2])
        {
            if (--targetRow < visibleRows)
                targetRow = visibleRows;
            moved = true;
        }
        else if (GameCanvas.keys[8])
        {
            moved = true;

            if (scrollOffset < maxScroll)
                targetRow++;

            if (targetRow > lines.length - visibleRows + 1)
                targetRow = lines.length - visibleRows + 1;
        }

        if (moved)
        {
            // Centres the target row in the panel: row 6 at height 200 gives 84 - 87 = -3, clamped
            // to 0, so the starting row leaves the text at the top.
            scrollTarget = targetRow * 14 - (height - 25) / 2;

            if (scrollTarget < 0)
                scrollTarget = 0;

            if (scrollTarget > maxScroll)
                scrollTarget = maxScroll;
        }

        if (scrollOffset != scrollTarget)
        {
            // Moves the offset about a quarter of the remaining distance per update: 100 pixels
            // left gives 400 / 16 = 25; the low 4 bits of velocity carry over so small gaps still
            // close.
            scrollDelta = scrollTarget - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }

        super.updateCommand();
    }
}
