/*
 * Starts the game on the phone and checks that the lobby is the first screen and that the first
 * server in the list has the expected host and port. It then checks that the lobby draws something
 * on the row where a server line sits, against the lobby's background colour.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PhoneRunner.class)
public class GameStartTest {

    @Test
    public void theMidletStartsOnTheLobbyWithTheServerOfItsSettings() throws Exception {
        Phone.start();
        assertSame(Lobby.getInstance(), Phone.firstScreen);
        // Clears any popup so that the screenshot shows the lobby itself.
        GameCanvas.popup = null;
        Lobby.getInstance().show();
        assertEquals("127.0.0.1", ServerList.serverNames[0]);
        assertEquals(19128, ServerList.serverPorts[0]);
        Image screen = Phone.screenshot();
        int background = Phone.pixel(screen, 2, 40);
        boolean serverDrawn = false;
        for (int x = 60; x < 180; x++) {
            serverDrawn |= Phone.pixel(screen, x, 75) != background;
        }
        assertEquals(0x3a2410, background);
        assertTrue(serverDrawn);
    }
}
