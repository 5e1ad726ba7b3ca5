/*
 * Callback whose run branches on the fixed which code. Codes 2 and 4, and any other value beyond
 * 3, build a Vector of Buttons and show it through GameCanvas.menu. The Lobby menu's register
 * entry is itself a MenuAction with code 3, which calls Menu.register.
 */
package unnamed;

import game.GameMidlet;

import java.util.Vector;

// An entry of the game's menus that opens something: the player's own panel (0), the help (1),
// the Lobby's menu (2), the registration by SMS (3), the ways to top up (4).
final class MenuAction implements Callback {

    private GameScreen screen;
    private final int which;

    MenuAction(GameScreen screen, int which) {
        this.screen = screen;
        this.which = which;
    }

    public final void run() {
        // Built on every run but only filled by the two branches that show a menu.
        Vector options = new Vector();
        switch (this.which) {
            case 0:
                this.screen.panel.open(0, 0);
                break;
            case 1:
                HelpScreen.getInstance().onEnter();
                break;
            case 2:
                options.addElement(new Button("Đăng ký", new MenuAction(this.screen, 3)));
                options.addElement(new Button("Thoát", new QuitMidletAction(this.screen)));
                GameCanvas.menu.show(options, 3);
                break;
            case 3:
                GameCanvas.menu.register();
                break;
            default:
                // The number comes from the application property "Sms-Number" and goes to
                // SendSmsAction along with the "NQSH NAP " prefix.
                String number = GameMidlet.midlet.getAppProperty("Sms-Number");
                options.addElement(new Button("Nạp thẻ xu", new PayXuAction(this.screen, "XU")));
                options.addElement(new Button("Nạp thẻ lượng", new PayLuongAction(this.screen, "LUONG")));
                options.addElement(new Button("Nạp qua SMS", new SendSmsAction(this.screen, "NQSH NAP ", number)));
                GameCanvas.menu.show(options, 3);
                break;
        }
    }
}
