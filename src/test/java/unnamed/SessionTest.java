/*
 * Covers sessions on the emulated phone against the local game server: logging out and back in, a
 * second login of the same account from a raw socket, a wrong password, the server list from a
 * closing server, and the ten-minute idle cut. Each test enters the game under its own account,
 * and the idle test adds a second client through OtherPlayer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PhoneRunner.class)
public class SessionTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.startServer();
    }

    @Test
    public void aPlayerLogsInToTheStandInAndLeavesAgain() throws Exception {
        Phone.enterGame("lan");
        assertEquals("lan", GameCanvas.scene.player.name);
        assertEquals(1000, GameCanvas.scene.player.holdings[0]);
        new SendLogoutAction(GameCanvas.scene).run();
        Phone.waitFor(Phone.screenIs(Lobby.getInstance()));
        // A few ticks give a lost-connection dialog the time to appear, if the logout were taken
        // as one.
        Phone.ticks(5);
        assertEquals(null, GameCanvas.popup); // a logout is not a lost connection
        Phone.login("lan", "secret");
        Phone.waitFor(Phone.screenIs(GameCanvas.scene));
    }

    @Test
    public void aSecondLoginTakesThePlayerOut() throws Exception {
        Phone.enterGame("quy");
        java.net.Socket second = new java.net.Socket("127.0.0.1", 19128);
        // The same framing as OtherPlayer.send: command -5, a two-byte length, then the name and
        // the password.
        byte[] login = new stubs.Out().utf("quy").utf("secret").bytes();
        java.io.DataOutputStream out = new java.io.DataOutputStream(second.getOutputStream());
        out.writeByte(-5);
        out.writeShort(login.length);
        out.write(login);
        out.flush();
        Phone.waitFor(Phone.dialogSays("Tài khoản đã vào trò chơi ở nơi khác."));
        // Zeroing the time of the last check makes the next tick send the periodic request.
        // Afterwards the dialog must still show the same text.
        GameCanvas.scene.player.lastCheckMs = 0; // its equipment, asked for every ten seconds
        Phone.ticks(1);
        Thread.sleep(300);
        Phone.ticks(5);
        assertEquals("Tài khoản đã vào trò chơi ở nơi khác.", GameCanvas.dialog.text);
        second.close();
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswerInTheLobby() throws Exception {
        Phone.enterGame("minh");
        Phone.login("minh", "wrong");
        assertSame(Lobby.getInstance(), GameCanvas.currentScreen);
        assertSame(GameCanvas.dialog, GameCanvas.popup);
        assertEquals("Sai mật khẩu", GameCanvas.dialog.text);
    }

    @Test
    public void theServerListThatAClosingServerSendsIsSavedAndReadBack() throws Exception {
        // a port above the largest short, as TCP ports go
        stubs.GameServer other = new stubs.GameServer(40000).start();
        ServerList.getInstance().refresh();
        // (short) 40000 wraps to 40000 - 65536 = -25536, and the later & 0xffff reads it back as
        // 40000.
        ServerList.serverPorts[0] = (short) 40000;
        Phone.submitLogin("hoa", "secret");
        Phone.createCharacter("hoa");
        // The maintenance dialog is expected once this server closes.
        other.close();
        Phone.waitFor(Phone.dialogSays("Máy chủ bảo trì"));
        Phone.press(Phone.LEFT_SOFT);
        assertSame(Lobby.getInstance(), GameCanvas.currentScreen);
        // With the in-memory ports emptied, the values read after refresh come from what was
        // saved.
        ServerList.serverPorts = new short[0];
        ServerList.getInstance().refresh();
        assertEquals("127.0.0.1", ServerList.serverNames[0]);
        assertEquals(40000, ServerList.serverPorts[0] & 0xffff);
        // Deleting the store makes refresh fall back to the default port.
        RecordStore.deleteRecordStore("nsv");
        ServerList.getInstance().refresh();
        assertEquals(19128, ServerList.serverPorts[0]);
    }

    @Test
    public void aPlayerIdleForTenMinutesIsDisconnected() throws Exception {
        Phone.enterGame("tam");
        final OtherPlayer other = new OtherPlayer("tam2");
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.scene.findActor(other.id) != null;
            }
        });
        ((Fighter) GameCanvas.scene.findActor(other.id)).lastActiveMs = System.currentTimeMillis() - 600001L;
        Phone.ticks(5); // another player's idleness is not the player's
        assertSame(GameCanvas.scene, GameCanvas.currentScreen);
        other.close();
        // Only the player's own idleness past ten minutes ends the session, and it is reported as
        // a lost connection.
        GameCanvas.scene.player.lastActiveMs = System.currentTimeMillis() - 600001L;
        Phone.ticks(1);
        Phone.waitFor(Phone.screenIs(Lobby.getInstance()));
        assertEquals("Mất kết nối với máy chủ", GameCanvas.dialog.text);
    }
}
