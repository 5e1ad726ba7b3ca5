package unnamed;

// What a button, a menu entry or a server prompt does when it is chosen.
public interface Callback {

    void run();
}
