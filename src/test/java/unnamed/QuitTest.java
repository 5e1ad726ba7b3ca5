/*
 * Checks three ways of leaving the game on the emulated phone: the lobby's quit item, a link
 * action and a top-up page action. Each one runs inside quits, which first registers the game
 * again as the current MIDlet, because the previous exit replaced it. quits then waits for the
 * phone to switch away. A message listener records the host's message texts so that the link
 * requests can be counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.GameMidlet;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

@RunWith(PhoneRunner.class)
public class QuitTest {

    private static final Vector requests = new Vector();
    private static MIDletContext game;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        game = MIDletBridge.getMIDletContext(GameMidlet.midlet);
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable error) {
                requests.addElement(text);
            }
        });
    }

    // Runs a way out of the game: the phone goes back to its launcher.
    private static void quits(Callback wayOut) throws InterruptedException {
        MIDletBridge.registerMIDletContext(game);
        MIDletBridge.setCurrentMIDlet(GameMidlet.midlet);
        wayOut.run();
        // 50 polls of 20 ms each, so one second at most.
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == GameMidlet.midlet; i++) {
            Thread.sleep(20);
        }
        assertTrue(MIDletBridge.getCurrentMIDlet() != GameMidlet.midlet);
    }

    @Test
    public void theGameQuitsFromTheLobbyFromALinkAndForAPaymentPage() throws Exception {
        Lobby.getInstance().show();
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.DOWN);
        quits(new Callback() {
            public void run() {
                Phone.press(Phone.FIRE); // "Thoát"
            }
        });
        quits(new UrlOpenAction(GameCanvas.menu, "http://127.0.0.1/"));
        quits(new OpenTopUpPageAction(null, "http://127.0.0.1/nap"));
        // Gives the host time to deliver its messages. The two links give two, and the last one is
        // the top-up page.
        Thread.sleep(200);
        assertEquals(2, requests.size());
        assertTrue(((String) requests.elementAt(1)).endsWith("http://127.0.0.1/nap"));
    }
}
