/*
 * Callback that sends its selection through the owner menu's session and then closes the popup;
 * the array is kept by reference.
 */
package unnamed;

final class SendSelectionAction implements Callback {

    private final short[] selection;
    private Menu owner;

    SendSelectionAction(Menu owner, short[] selection) {
        this.owner = owner;
        this.selection = selection;
    }

    public final void run() {
        this.owner.session.sendSelection(this.selection);
        GameCanvas.closePopup();
    }
}
