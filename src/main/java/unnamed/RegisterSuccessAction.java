/*
 * A Callback that, when run, shows an alert naming the newly registered username together with the
 * password currently held in GameCanvas.lobby.account.
 */
package unnamed;

final class RegisterSuccessAction implements Callback {

    private final String username;

    RegisterSuccessAction(Menu owner, String username) {
        this.username = username;
    }

    public final void run() {
        GameCanvas.alert("T\u00e0i kho\u1ea3n " + this.username + " v\u1edbi M.Kh\u1ea9u: " + GameCanvas.lobby.account.getPassword()
                + " \u0111\u00e3 \u0111\u01b0\u1ee3c \u0111\u0103ng k\u00fd.Vui l\u00f2ng tho\u00e1t game v\u00e0 ch\u1edd trong \u00edt ph\u00fat.");
    }
}
