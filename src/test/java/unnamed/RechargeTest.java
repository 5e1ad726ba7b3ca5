/*
 * Runs the top-up, registration and help flows on the emulated phone against a local game server.
 * The emulator sends no SMS, so those paths end in their error dialogs. Card top-ups get an unpaid
 * answer, which leads either to a relogin or to an offer to open the top-up page. text() reduces
 * the middle of the screen to one number, so that changes in focus and scrolling can be seen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PhoneRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.startServer();
    }

    @Test
    public void smsTopUpAndRegistrationTellWhatThePhoneAnswered() throws Exception {
        Phone.enterGame("lien");
        new MenuAction(GameCanvas.scene, 4).run();
        // Two DOWNs reach the SMS line of the list that MenuAction 4 opens.
        Phone.press(Phone.DOWN, 2);
        Phone.press(Phone.FIRE); // "Nạp qua SMS": the emulator sends no message
        Phone.waitFor(Phone.dialogSays("Có lỗi khi gửi tin nhắn nạp"));
        // Logs in with another account and password, and the lobby's registration then uses them.
        // The password must still be in the lobby's account after the failed SMS.
        Phone.login("moi", "matkhau");
        Phone.press(Phone.FIRE);
        ServerList.getInstance().refresh();
        Lobby.getInstance().show();
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.FIRE); // "Đăng ký"
        Phone.waitFor(Phone.dialogSays("Có lỗi khi gửi tin nhắn đăng ký"));
        assertEquals("matkhau", GameCanvas.lobby.account.getPassword());
        new RegisterSuccessAction(GameCanvas.menu, "moi").run();
        assertTrue(GameCanvas.dialog.text.startsWith("Tài khoản moi với M.Khẩu: matkhau đã được đăng ký"));
    }

    @Test
    public void aCardTopUpIsAnsweredUnpaid() throws Exception {
        // two saved servers on one host, the player on the first: the relogin keeps to it
        new SaveServersAction(GameCanvas.scene, new String[] { "127.0.0.1", "127.0.0.1" }, new short[] { 19128, 19129 })
                .run();
        // Index 0 selects the first of the two saved entries.
        Lobby.getInstance().server = 0;
        Phone.submitLogin("nam", "secret");
        Phone.createCharacter("nam");
        new PayXuAction(GameCanvas.scene, "XU").run();
        assertSame(DialogPanel.getInstance(), GameCanvas.currentScreen);
        // Screen hash taken before the focus moves, to compare with the one taken after a single
        // DOWN.
        int focus = text();
        Phone.press(Phone.DOWN); // the focus goes to the card's code
        assertTrue(focus != text());
        Phone.press(Phone.LEFT_SOFT);
        // The pending text shows as soon as the card is sent.
        assertEquals("Đã gửi thông tin nạp", GameCanvas.dialog.text);
        Phone.waitFor(Phone.dialogSays("Thẻ chưa được thanh toán"));
        Phone.press(Phone.FIRE); // ServerLoginAction "-1": log in again
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen == GameCanvas.scene && GameCanvas.popup == null
                        && "nam".equals(GameCanvas.scene.player.name);
            }
        });
        // Removes the saved server list, so that the next refresh falls back to the default one.
        javax.microedition.rms.RecordStore.deleteRecordStore("nsv");
        assertEquals(1000, GameCanvas.scene.player.holdings[0]); // nothing was paid
        new PayLuongAction(GameCanvas.scene, "LUONG").run();
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(Phone.dialogSays("Thẻ chưa được thanh toán"));
        Phone.press(Phone.FIRE);
        // The second unpaid answer leads to a prompt whose left button opens the top-up page.
        assertTrue(GameCanvas.dialog.text.startsWith("Game sẽ tự động thoát"));
        assertTrue(GameCanvas.dialog.leftButton.action instanceof OpenTopUpPageAction);
        Phone.press(Phone.RIGHT_SOFT); // DeclineTopUpPageAction
        assertEquals(null, GameCanvas.popup);
    }

    // The pixels of the screen's middle (the help's text, the card's fields), in short.
    private static int text() {
        javax.microedition.lcdui.Image screen = Phone.screenshot();
        int sum = 0;
        // Every second row and every third column of the box from (30, 60) to (200, 250), folded
        // into a hash with factor 31.
        for (int y = 60; y < 250; y += 2) {
            for (int x = 30; x < 200; x += 3) {
                sum = sum * 31 + Phone.pixel(screen, x, y);
            }
        }
        return sum;
    }

    @Test
    public void theHelpScrollsShowsTheServersNewsAndCloses() throws Exception {
        Phone.enterGame("oanh2");
        new MenuAction(GameCanvas.scene, 1).run();
        assertSame(HelpScreen.getInstance(), GameCanvas.currentScreen);
        assertTrue(java.util.Arrays.asList(HelpScreen.getInstance().lines).contains("I. Phím điều khiển"));
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.popup == HelpDialog.getInstance();
            }
        });
        Phone.press(Phone.DOWN, 12); // the keys go to the news, not to the help behind it
        // Lets the game run twenty ticks before the screen is read.
        Phone.ticks(20);
        Phone.press(Phone.RIGHT_SOFT); // CloseListener
        assertEquals(null, GameCanvas.popup);
        int before = text();
        // UP at the top leaves the hash unchanged, while DOWN scrolls the help and changes it.
        Phone.press(Phone.UP, 12);
        Phone.ticks(20);
        assertEquals(before, text());
        Phone.press(Phone.DOWN, 12);
        Phone.ticks(20);
        assertTrue(before != text());
        Phone.press(Phone.RIGHT_SOFT); // HelpCloseAction
        assertSame(GameCanvas.scene, GameCanvas.currentScreen);
    }
}
