/*
 * One callback class covers several actions, chosen by the code passed at construction. Some codes
 * build further SocialActions with other codes. CHAT opens an input popup whose confirm runs
 * SEND_CHAT. CLAN_MENU builds buttons for CLAN_CREATE, CLAN_MEMBERS, CLAN_GIVE and CLAN_LEAVE.
 * CLAN_CREATE fills the screen's item list with emblems whose choice leads on to
 * GuildNameDialogAction.
 */
package unnamed;

import java.util.Vector;

// What a player does with others: chat (the # key), and the clan's requests.
final class SocialAction implements Callback {

    static final int CHAT = 0;
    static final int SEND_CHAT = 1;
    static final int CLAN_MENU = 2;
    static final int CLAN_CREATE = 3;
    static final int CLAN_MEMBERS = 4;
    static final int CLAN_GIVE = 5;
    static final int CLAN_LEAVE = 6;
    static final int CLAN_INVITE = 7;
    static final int CLAN_KICK = 8;

    private GameScreen screen;
    /**
     * Fixed at construction; it selects the branch in run, and any value without its own case
     * falls to the kick.
     */
    private final int what;

    SocialAction(GameScreen screen, int what) {
        this.screen = screen;
        this.what = what;
    }

    public final void run() {
        GamePacketSender sender = this.screen.sender;
        switch (this.what) {
            case CHAT:
                GameCanvas.inputPopup.showInput("Chat", new SocialAction(this.screen, SEND_CHAT), InputField.ANY, 60, true);
                // The chat input is also made the current popup, replacing whatever popup was
                // open.
                GameCanvas.popup = GameCanvas.inputPopup;
                break;
            case SEND_CHAT:
                // The text is trimmed before both the check and the send, so blank or
                // whitespace-only input sends nothing.
                if (!GameCanvas.inputPopup.inputField.getText().trim().equals("")) {
                    sender.sendChat(GameCanvas.inputPopup.inputField.getText().trim());
                }
                break;
            case CLAN_MENU: {
                Vector options = new Vector();
                options.addElement(new Button("Lập bang", new SocialAction(this.screen, CLAN_CREATE)));
                options.addElement(new Button("Thành viên", new SocialAction(this.screen, CLAN_MEMBERS)));
                // The label's 100 matches the amount that CLAN_GIVE sends; change both together.
                options.addElement(new Button("Góp 100 " + Assets.currency, new SocialAction(this.screen, CLAN_GIVE)));
                options.addElement(new Button("Rời bang", new SocialAction(this.screen, CLAN_LEAVE)));
                GameCanvas.menu.show(options, 3);
                break;
            }
            case CLAN_CREATE: {
                // the clan's emblem first, then its name
                short[] emblems = { 0, 1, 2, 3, 4, 5, 6, 7 };
                Vector options = new Vector();
                // One icon widget per emblem, each given the whole array and its own index i.
                for (int i = 0; i < emblems.length; i++) {
                    options.addElement(new ItemIconWidget(this.screen, "Huy hiệu",
                            new GuildNameDialogAction(this.screen, emblems, i), emblems, i));
                }
                // The screen's shared itemList is reused: its selection is reset to the first
                // emblem before it is refilled, so an earlier selection cannot carry over.
                ItemSelectPanel panel = this.screen.itemList;
                panel.selected = 0;
                // A 20-pixel margin on the left, right and top, with 40 pixels more kept free at
                // the bottom.
                panel.setLayout(20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 60, 4);
                panel.setItems(options, "Huy hiệu bang");
                panel.onEnter();
                break;
            }
            case CLAN_MEMBERS:
                // Listing members and giving money use the same request, told apart by the byte
                // code 1 or 2. The amount is 0 for listing.
                sender.sendClanAction("", (byte) 1, 0);
                break;
            case CLAN_GIVE:
                sender.sendClanAction("", (byte) 2, 100);
                break;
            case CLAN_LEAVE:
                sender.sendClanLeave((byte) 0, 0);
                break;
            case CLAN_INVITE:
                // This case and the default both read screen.selectedPlayer, so a player must be
                // selected before they run.
                sender.sendClanInvite(this.screen.selectedPlayer.id, (byte) 0);
                break;
            // This covers CLAN_KICK and any unlisted code.
            default:
                sender.sendClanKick(this.screen.selectedPlayer.id);
                break;
        }
    }
}
