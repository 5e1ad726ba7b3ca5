/*
 * Shows a scrolling grid of Button cells for picking an entry, drawn over the screen that was
 * current when it opened. setLayout sizes the square cells from the width and column count, and
 * setItems works out how far the grid can scroll. handleInput moves the selection and sets a
 * scroll target that centres its row, and update eases scrollPos toward that target. The scroll
 * values are static, so they are shared by every instance and survive reopening.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemSelectPanel extends UiLayout
{
    private int panelX;

    private int panelY;

    private int offsetX;

    private int offsetY;

    private int panelWidth;

    private int panelHeight;

    private int columns;

    private int cellSize;

    public int selected;

    public int mode;

    private UiLayout previousPanel;

    public Vector items;

    private String title;

    private static int scrollTarget;

    private static int scrollPos;

    private static int scrollVel;

    private static int scrollDelta;

    private static int scrollMax;

    private static ItemSelectPanel instance;

    public final void onEnter()
    {
        // Skipping the capture when this panel is already current keeps paint from drawing the
        // panel beneath itself without end.
        if(GameCanvas.currentScreen != this)
        {
            previousPanel = GameCanvas.currentScreen;
        }

        super.onEnter();
    }

    public static ItemSelectPanel getInstance()
    {
        if(instance == null)
        {
            return instance = new ItemSelectPanel();
        }

        return instance;
    }

    public ItemSelectPanel()
    {
        closeButton = new Button("Đóng", new CloseAction(this));
        actionButton = new Button("Chọn", new SelectAction(this));
    }

    // Shows the items: 14 to choose how a new character looks, 15 to choose again.
    public final void show(int titleIndex, boolean resetSelection)
    {
        if(resetSelection)
        {
            selected = 0;
        }

        setLayout(20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 60, 4);
        // Only 15 picks the second title; every other value gets the first. The items field must
        // already hold the list, since it is passed back in here.
        setItems(items, titleIndex == 15 ? "Chọn lại" : "Chọn nhân vật");
        onEnter();
    }

    public final void setLayout(int x, int y, int panelWidth, int panelHeight, int columns)
    {
        this.panelX = 20;
        this.panelY = 20;
        this.panelWidth = panelWidth;
        this.panelHeight = panelHeight;
        this.columns = columns;
        // With width 200 and 4 columns, cellSize is 194/4 = 48, and the 2 leftover pixels give
        // offsetX 1; offsetY copies it.
        this.cellSize = (this.panelWidth - 6) / this.columns;
        this.offsetX = (this.panelWidth - 6 - (cellSize * this.columns)) / 2;
        this.offsetY = offsetX;
    }

    public final void setItems(Vector items, String title)
    {
        this.title = title;
        this.items = items;

        int h = 0;

        if(items.size() % columns != 0)
        {
            h = 1;
        }

        // Rows round up, so 10 items in 4 columns make 3 rows. With cells of 48 and panelHeight
        // 180, 144 - 148 is negative, so scrollMax becomes 0.
        h = items.size() / columns + h;

        if((scrollMax = h * cellSize - (panelHeight - 32)) < 0)
        {
            scrollMax = 0;
        }
    }

    public final void update()
    {
        if(scrollPos != scrollTarget)
        {
            // Precedence makes this (target - pos) << 2, and the low 4 bits of the accumulator
            // carry over as a fraction. Scrolling from 0 toward 100, the first step moves 25 and
            // the next 18 with 12 left over.
            scrollDelta = scrollTarget - scrollPos << 2;
            scrollVel += scrollDelta;
            scrollPos += scrollVel >> 4;
            scrollVel &= 0xf;
        }
    }

    public final void handleInput()
    {
        boolean keyChanged = false;

        if(GameCanvas.isKeyPressed(2))
        {
            keyChanged = true;

            if((selected / columns) > 0)
            {
                selected -= columns;
            }
        }
        else if(GameCanvas.isKeyPressed(4))
        {
            keyChanged = true;
            selected--;

            if(selected < 0)
            {
                selected = 0;
            }
        }
        else if(GameCanvas.isKeyPressed(6))
        {
            keyChanged = true;
            selected++;

            if(selected >= items.size())
            {
                selected = items.size() - 1;
            }
        }
        else if(GameCanvas.isKeyPressed(8))
        {
            keyChanged = true;

            // The second test stops a move past the last item: with 10 items in 4 columns, index 5
            // goes to 9 but index 6 stays.
            if((selected / columns) < (items.size() / columns) && selected + columns < items.size())
            {
                selected += columns;
            }
        }

        if(keyChanged)
        {
            // Centres the selected row: row 4 with cells of 48 and panelHeight 180 gives 192 - 74
            // = 118, which is then clamped to 0..scrollMax.
            if((scrollTarget = (selected / columns * cellSize - (panelHeight - 31) / 2)) < 0)
            {
                scrollTarget = 0;
            }

            if(scrollTarget > scrollMax)
            {
                scrollTarget = scrollMax;
            }
        }

        super.handleInput();
    }

    public final void paint(Graphics g)
    {
        previousPanel.paint(g);

        GameCanvas.dimScreen(g);

        Assets.drawPanel(g, panelX, panelY, panelWidth, panelHeight);

        Fonts.title.drawString(g, title, panelX + panelWidth / 2, 2 + panelY, 2);

        g.translate(panelX + 3 + offsetX, panelY + 26 + offsetY);

        g.setClip(0, 0, panelWidth - (offsetX << 1),
                  (panelHeight - 30) - offsetY);

        g.translate(0, -scrollPos);

        Assets.drawSelection(g, selected % columns * cellSize, selected / columns * cellSize,
                        cellSize, cellSize);

        // Only rows near the view are drawn, from the row at scrollPos through the visible row
        // count plus two. scrollPos 100 with cells of 48 starts at row 2, which is index 8 in 4
        // columns.
        int index = ((scrollPos / cellSize) * columns);
        int endIndex;

        if((endIndex = index + (((panelHeight - 31) / cellSize) + 2) * columns) > items.size())
        {
            endIndex = items.size();
        }

        for(int i = index; i < endIndex; i++)
        {
            Button btn = (Button) items.elementAt(i);

            g.setColor(Assets.colors[0]);

            g.drawRect(i % columns * cellSize,
                       i / columns * cellSize, cellSize, cellSize);

            btn.drawAt(g, i % columns * cellSize + (cellSize / 2), i / columns * cellSize + (cellSize / 2));
        }

        super.paint(g);
    }

    static UiLayout getPrevious(ItemSelectPanel panel)
    {
        return panel.previousPanel;
    }

    static void clearTitle(ItemSelectPanel panel, String title)
    {
        panel.title = null;
    }

    static void clearPrevious(ItemSelectPanel panel, UiLayout previous)
    {
        panel.previousPanel = null;
    }
}
