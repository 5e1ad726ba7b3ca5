package unnamed;

// A line of the chat: who said it, and what.
public final class ChatMessage {

    public String from;
    public String text;

    public ChatMessage(String from, String text) {
        this.from = from;
        this.text = text;
    }
}
