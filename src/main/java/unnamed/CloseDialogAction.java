/*
 * Callback that closes the current popup when run; the Menu argument is not kept.
 */
package unnamed;

final class CloseDialogAction implements Callback {

    CloseDialogAction(Menu owner) {
    }

    public final void run() {
        GameCanvas.closePopup();
    }
}
