/*
 * Callback that shows a fixed alert message through GameCanvas when run; the Menu argument is not
 * stored.
 */
package unnamed;

final class RegisterErrorAction implements Callback {

    RegisterErrorAction(Menu owner) {
    }

    public final void run() {
        GameCanvas.alert("C\u00f3 l\u1ed7i khi g\u1eedi tin nh\u1eafn \u0111\u0103ng k\u00fd. Xin h\u00e3y th\u1eed l\u1ea1i");
    }
}
