/*
 * Re-enters the panel's previous screen, empties the panel's item list, then passes null to the
 * panel's title and previous-screen helpers.
 */
package unnamed;

final class CloseAction implements Callback
{
    private ItemSelectPanel panel;

    CloseAction(ItemSelectPanel panel)
    {
        this.panel = panel;
    }

    public final void run()
    {
        // The previous screen is fetched and entered before the previous-screen helper is called
        // with null.
        ItemSelectPanel.getPrevious(panel).onEnter();

        panel.items.removeAllElements();

        ItemSelectPanel.clearTitle(panel, null);
        ItemSelectPanel.clearPrevious(panel, null);
    }
}
