/*
 * Shows a modal message box drawn over whatever screen was current when onEnter ran: that screen
 * keeps updating and painting underneath, the display is dimmed, and the text is wrapped to the
 * panel width minus 8 and centred line by line. open only stores the geometry, text and action
 * button, so onEnter must run before update or paint use the captured screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DialogPanel extends UiLayout
{
    private UiLayout previousPanel;

    private static DialogPanel instance;

    private int panelX;

    private int panelY;

    private int panelWidth;

    private int panelHeight;

    private String text;

    public Menu menu;

    public int[] focusBox;

    public final void onEnter()
    {
        previousPanel = GameCanvas.currentScreen;

        super.onEnter();
    }

    public static DialogPanel getInstance()
    {
        if(instance == null)
        {
            return instance = new DialogPanel();
        }

        return instance;
    }

    public final void open(int x, int y, int panelWidth, int panelHeight, String text, Button actionButton)
    {
        this.panelX = x;
        this.panelY = y;
        this.panelWidth = panelWidth;
        this.panelHeight = panelHeight;
        this.text = text;
        this.actionButton = actionButton;
    }

    public final void update()
    {
        previousPanel.update();

        if(menu != null)
        {
            menu.update();
        }
    }

    public final boolean handleKey(int keyCode)
    {
        if(menu != null)
        {
            menu.handleKey(keyCode);
        }
        // Always reports false, even when the menu took the key.
        return false;
    }

    public final void paint(Graphics g)
    {
        previousPanel.paint(g);

        GameCanvas.dimScreen(g);

        // The translation is not undone, so the menu and the base-class paint draw relative to the
        // panel's corner.
        g.translate(panelX, panelY);

        Assets.drawPanel(g, 0, 0, panelWidth, panelHeight);

        String[] lines = Fonts.title.wrap(text, panelWidth - 8);

        for(int i = 0; i < lines.length; i++)
        {
            Fonts.title.drawString(g, lines[i], panelWidth / 2, 3 + i * Fonts.title.getHeight(), 2);
        }

        if(menu != null)
        {
            menu.paint(g);
        }

        super.paint(g);
    }
}
