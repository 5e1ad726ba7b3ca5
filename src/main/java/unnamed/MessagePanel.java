/*
 * Holds one conversation per player name: names lists the partners, and entries holds lines tagged
 * with their conversation's index. current picks the shown conversation, and select re-marks which
 * entries belong to it, so paint draws only the marked ones. run alternates on the writing flag.
 * One call opens the input popup with this panel as its OK callback, and the next call reads the
 * typed text, sends it as "@name text" and records it locally.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The message tab: a conversation with each player written to; 4 and 6 choose the
// conversation, the left soft key writes in it (run).
public final class MessagePanel extends UiLayout implements Callback {

    private static MessagePanel instance;
    /**
     * Names are only ever appended, so an entry's conversation index stays valid.
     */
    private final Vector names = new Vector();
    private final Vector entries = new Vector();
    private int current;
    /**
     * True between opening the input popup and its OK button calling run again.
     */
    private boolean writing;

    public static MessagePanel getInstance() {
        if (instance == null) {
            instance = new MessagePanel();
        }
        return instance;
    }

    private MessagePanel() {
        actionButton = new Button("Viết", this);
    }

    // A line of the conversation with a player; an empty line only opens the conversation.
    public final void addEntry(String text, String name) {
        // A new name is appended, so its index equals the list size before the append.
        int index = names.indexOf(name);
        if (index < 0) {
            index = names.size();
            names.addElement(name);
        }
        if (text.length() > 0) {
            MessageEntry entry = new MessageEntry(GameCanvas.scene, text, index, 0);
            // The flag caches whether the line belongs to the shown conversation, so paint needs
            // no index comparison.
            entry.selected = index == current;
            entries.addElement(entry);
        }
    }

    public final void select(String name) {
        // An unknown name gives -1 from indexOf, which is raised to 0, the first conversation.
        current = Math.max(0, names.indexOf(name));
        for (int i = 0; i < entries.size(); i++) {
            MessageEntry entry = (MessageEntry) entries.elementAt(i);
            entry.selected = entry.index == current;
        }
    }

    public final void refresh() {
        closeButton = new Button("Đóng", new CloseAllAction(GameCanvas.scene));
        onEnter();
    }

    // Writes to the player of the conversation.
    public final void run() {
        // This is the second call, made by the input popup's OK button.
        if (writing) {
            writing = false;
            String text = GameCanvas.inputPopup.inputField.getText().trim();
            String name = (String) names.elementAt(current);
            if (text.length() > 0) {
                GamePacketSender.getInstance().sendChat("@" + name + " " + text);
                // The own line is added locally with the player's name as a prefix, and select
                // re-marks the entries for that conversation.
                addEntry(GameCanvas.scene.player.name + ": " + text, name);
                select(name);
            }
        } else if (names.size() > 0) {
            writing = true;
            // The popup is titled with the partner's name, accepts up to 60 characters and starts
            // empty.
            GameCanvas.inputPopup.showInput((String) names.elementAt(current), this, InputField.ANY, 60, true);
            GameCanvas.popup = GameCanvas.inputPopup;
        }
    }

    public final void handleInput() {
        // Cleared on each pass of the panel's own input handling, so run reads the popup's field
        // only when no such pass came between opening it and OK.
        writing = false;
        if ((GameCanvas.isKeyPressed(4) || GameCanvas.isKeyPressed(6)) && names.size() > 0) {
            // Pressing 4 adds size-1, one step back with wrap-around; pressing 6 adds 1. With 3
            // names and current 0, pressing 4 gives (0+2)%3 = 2.
            current = (current + (GameCanvas.isKeyPressed(4) ? names.size() - 1 : 1)) % names.size();
            select((String) names.elementAt(current));
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Assets.drawPanel(g, 0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight - SoftKeys.barHeight);
        Fonts.title.drawString(g, names.size() == 0 ? "Tin nhắn" : "< " + names.elementAt(current) + " >",
                GameCanvas.screenWidth / 2, 6, 2);
        // Lines of the shown conversation are drawn from y 26 down, one font height apart.
        int y = 26;
        for (int i = 0; i < entries.size(); i++) {
            MessageEntry entry = (MessageEntry) entries.elementAt(i);
            if (entry.selected) {
                Fonts.normal.drawString(g, entry.text, 8, y, 0);
                y += Fonts.normal.getHeight();
            }
        }
        super.paint(g);
    }
}
