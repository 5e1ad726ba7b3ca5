/*
 * Holds one message's text, index, kind and selection flag; the screen argument is not stored.
 */
package unnamed;

final class MessageEntry {
    int index;
    int kind;
    public boolean selected = false;
    public String text = "";

  public MessageEntry(GameScreen screen, String text, int index, int type) {
        this.text = text;
        this.index = index;
        this.kind = type;
    }
}
