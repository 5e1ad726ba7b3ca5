package unnamed;

import game.GameMidlet;

import javax.microedition.midlet.MIDlet;

final class UrlOpenAction implements Callback {

    private final String url;

    UrlOpenAction(Menu owner, String url) {
        this.url = url;
    }

    public final void run() {
        try {
            ((MIDlet) GameMidlet.midlet).platformRequest(url);
            Thread.sleep(500L);
        } catch (Exception e) {
        }
        ((MIDlet) GameMidlet.midlet).notifyDestroyed();
    }
}
