/*
 * Runs the action of the button at the panel's selected index; the item there must be a Button.
 */
package unnamed;

final class SelectAction implements Callback
{
    private ItemSelectPanel panel;

    SelectAction(ItemSelectPanel panel)
    {
        this.panel = panel;
    }

    public final void run()
    {
        ((Button) panel.items.elementAt(panel.selected)).action.run();
    }
}
