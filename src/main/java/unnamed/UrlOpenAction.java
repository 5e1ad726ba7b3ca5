/*
 * A Callback that asks the platform to open the stored URL and then shuts the MIDlet down.
 */
package unnamed;

import game.GameMidlet;

final class UrlOpenAction implements Callback {

    private final String url;

    UrlOpenAction(Menu owner, String url) {
        this.url = url;
    }

    public final void run() {
        try {
            GameMidlet.midlet.platformRequest(url);
            // Waits half a second before shutdown. notifyDestroyed sits outside the try, so the
            // app exits even if the request throws.
            Thread.sleep(500L);
        } catch (Exception e) {
        }
        GameMidlet.midlet.notifyDestroyed();
    }
}
