package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.Out;

@RunWith(PhoneRunner.class)
public class SocialTest {

    /**
     * Runs once before all tests, so the phone and server it starts are shared by every test in
     * the class.
     */
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.startServer();
    }

    // The game, with another player standing next to the player.
    private static OtherPlayer meet(String account, String other) throws Exception {
        Phone.enterGame(account);
        final OtherPlayer friend = new OtherPlayer(other);
        // Waits until the client has been told of the other player, because callers look its actor
        // up by friend.id right after.
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.scene.findActor(friend.id) != null;
            }
        });
        return friend;
    }

    /**
     * Opens the player menu with the star key, checks that it is the current popup, moves DOWN
     * index times from the first item and fires; index 0 is the first item.
     */
    private static void choose(int index) {
        Phone.press(javax.microedition.lcdui.Canvas.KEY_STAR);
        assertSame(GameCanvas.menu, GameCanvas.popup);
        Phone.press(Phone.DOWN, index);
        Phone.press(Phone.FIRE);
    }

    @Test
    public void thePlayerMenuInvitesInformsWritesAndCheers() throws Exception {
        OtherPlayer friend = meet("xuan", "yen");
        Fighter other = (Fighter) GameCanvas.scene.findActor(friend.id);
        // With battleTime non-zero, item 0 (the invitation) fails in the client with a "Không thể
        // mời" dialog; resetting it to 0 after closing that dialog lets the second try reach the
        // other player as command 38.
        other.battleTime = 1;
        choose(0);
        assertTrue(GameCanvas.dialog.text.startsWith("Không thể mời"));
        Phone.press(Phone.FIRE);
        other.battleTime = 0;
        choose(0);
        DataInputStream invitation = friend.waitFor(38);
        // The invitation's first short is the inviting player's id, which serves as the party id
        // the other player answers with.
        short party = invitation.readShort();
        assertEquals(GameCanvas.scene.player.id, party);
        // The other player accepts with command 40 (byte 1, then the party id); the client then
        // fills Fighter.roster, which the wait below checks.
        friend.send(40, new Out().b(1).s(party));
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return Fighter.roster.size() > 0;
            }
        });
        // Item 2 shows the other player's information as a dialog with its name and level.
        choose(2);
        Phone.waitFor(Phone.dialogSays("yen - cấp 1"));
        Phone.press(Phone.FIRE);
        // "Đánh cùng" is offered only on a player who has a target
        Phone.press(javax.microedition.lcdui.Canvas.KEY_STAR);
        // The other player has no target yet, so item 3 is still the cheer; RIGHT_SOFT closes the
        // menu before choose opens it again.
        assertEquals("Cổ vũ", ((Button) GameCanvas.menu.items.elementAt(3)).label);
        Phone.press(Phone.RIGHT_SOFT);
        choose(3);
        // Cheering puts a buff with the cheer icon's id at the end of the other fighter's buffs.
        assertEquals(Assets.cheerIconId(1), ((Buff) other.buffs.lastElement()).id);
        choose(1);
        // Item 1 opens the message panel; LEFT_SOFT opens the input, the text is set, and
        // LEFT_SOFT again sends it.
        assertSame(MessagePanel.getInstance(), GameCanvas.currentScreen);
        Phone.press(Phone.LEFT_SOFT);
        GameCanvas.inputPopup.inputField.setText("chào");
        Phone.press(Phone.LEFT_SOFT);
        // The other player receives command 43, whose first string is the sender's account name.
        assertEquals("xuan", friend.waitFor(43).readUTF());
        Phone.press(Phone.RIGHT_SOFT);
        choose(11); // "Chào mọi người"
        assertEquals("xuan", friend.waitFor(43).readUTF());
        friend.close();
    }

    @Test
    public void thePlayerJoinsTheFightOfAnother() throws Exception {
        final OtherPlayer friend = meet("dung", "giang");
        // Map 1 at pixel (40, 248): each tile is 16 pixels, and + 8 is a tile's centre, so (2 * 16
        // + 8, 15 * 16 + 8) is the centre of tile (2, 15).
        short[] field = { 1, 2 * 16 + 8, 15 * 16 + 8 };
        new CoachTravelAction(GameCanvas.scene, field, 0, new String[] { "" }).run();
        // Command 12 moves the other player to the same map and position, so both are on the field
        // with its monsters.
        friend.send(12, new Out().s(field[0]).s(field[1]).s(field[2]));
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return TileMap.mapId == 1 && !GameCanvas.isLoading && Phone.fieldMonster() != null
                        && GameCanvas.scene.findActor(friend.id) != null;
            }
        });
        final Creature wolf = Phone.fieldMonster();
        // Command 101 with the wolf's id makes the other player attack it; the wait below holds
        // once the client shows the wolf as the other's target.
        friend.send(101, new Out().s(wolf.id).b(0));
        final Fighter other = (Fighter) GameCanvas.scene.findActor(friend.id);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return other.target == wolf;
            }
        });
        // The wolf's hit points are recorded before joining, so that the wait below sees the
        // player's own strikes lower them.
        final int hp = wolf.hp;
        choose(3);
        assertSame(wolf, GameCanvas.scene.player.target); // "Đánh cùng": its mark and bar, as F2 gives
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return wolf.hp < hp;
            }
        });
        // the other strikes it until it dies and goes; then "Đánh cùng" is no longer offered on the other
        for (int left = wolf.hp; left > 0;) {
            friend.send(101, new Out().s(wolf.id).b(0));
            DataInputStream hurt = friend.waitFor(23);
            // Damage reports for other ids are skipped, so left changes only with this wolf's
            // remaining hit points, and the loop ends when they reach 0.
            if (hurt.readShort() == wolf.id) {
                left = hurt.readInt();
            }
        }
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.scene.actors.indexOf(wolf) < 0;
            }
        });
        Phone.press(javax.microedition.lcdui.Canvas.KEY_STAR);
        // With the wolf gone, the other player has no target, so item 3 is the cheer again.
        assertEquals("Cổ vũ", ((Button) GameCanvas.menu.items.elementAt(3)).label);
        Phone.press(Phone.RIGHT_SOFT);
        friend.close();
    }

    @Test
    public void aPartyInvitationIsAcceptedOrRefused() throws Exception {
        OtherPlayer leader = meet("an2", "bao");
        // The leader sends command 48 with its own id and waits for the server's 37 before it
        // invites.
        leader.send(48, new Out().i(leader.id));
        leader.waitFor(37);
        // Command 49 (byte 0, then the invited player's id) makes the client show the invitation;
        // LEFT_SOFT accepts it and RIGHT_SOFT refuses it.
        leader.send(49, new Out().b(0).s(GameCanvas.scene.player.id));
        Phone.waitFor(Phone.dialogSays("bao mời bạn vào nhóm"));
        Phone.press(Phone.LEFT_SOFT);
        leader.waitFor(39);
        // After accepting, the party id is the leader's id, the leader is the last roster entry,
        // and the chat gets a joined line.
        assertEquals(leader.id, GameCanvas.scene.player.partyId);
        assertEquals("bao", ((PartyMember) Fighter.roster.lastElement()).name);
        assertEquals("Đã tham gia nhóm", ((ChatMessage) GameCanvas.scene.chat.lastElement()).text);
        leader.send(49, new Out().b(0).s(GameCanvas.scene.player.id));
        Phone.waitFor(Phone.dialogSays("bao mời bạn vào nhóm"));
        Phone.press(Phone.RIGHT_SOFT);
        // The refusal reaches the leader as command 9, a text ending in "không vào nhóm".
        assertTrue(leader.waitFor(9).readUTF().endsWith("không vào nhóm"));
        leader.close();
    }

    @Test
    public void aClanIsMadeJoinedAndRun() throws Exception {
        OtherPlayer friend = meet("cuong", "dao");
        // The other player sends command -10 with a short 3 and the name "Hổ", then waits for the
        // 9 answer before inviting with -7.
        friend.send(-10, new Out().s(3).utf("Hổ"));
        friend.waitFor(9);
        friend.send(-7, new Out().b(0).s(GameCanvas.scene.player.id));
        Phone.waitFor(Phone.dialogSays("dao mời bạn vào bang Hổ"));
        Phone.press(Phone.RIGHT_SOFT); // RefuseClanInviteAction
        friend.send(-7, new Out().b(0).s(GameCanvas.scene.player.id));
        Phone.waitFor(Phone.dialogSays("dao mời bạn vào bang Hổ"));
        Phone.press(Phone.LEFT_SOFT); // AcceptClanInviteAction
        assertTrue(friend.waitFor(9).readUTF().endsWith("đã vào bang"));
        // Listing the clan's members opens a menu; firing on its first entry names that member
        // deputy, which the server confirms with a dialog.
        new SocialAction(GameCanvas.scene, SocialAction.CLAN_MEMBERS).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.popup == GameCanvas.menu;
            }
        });
        Phone.press(Phone.FIRE); // SendSelectionAction
        Phone.waitFor(Phone.dialogSays("Đã chọn phó bang"));
        new SocialAction(GameCanvas.scene, SocialAction.CLAN_LEAVE).run();
        Phone.waitFor(Phone.dialogSays("Bạn đã rời bang"));
        Phone.press(Phone.FIRE);
        new SocialAction(GameCanvas.scene, SocialAction.CLAN_CREATE).run();
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.LEFT_SOFT); // the second emblem
        Phone.press(Phone.LEFT_SOFT); // an empty name sends nothing
        // An empty name sends nothing, so the emblem list is still the current screen; LEFT_SOFT
        // then opens the name input again.
        assertSame(GameCanvas.scene.itemList, GameCanvas.currentScreen);
        Phone.press(Phone.LEFT_SOFT);
        GameCanvas.inputPopup.inputField.setText("Rồng");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(Phone.dialogSays("Đã lập bang Rồng"));
        // The second emblem, one RIGHT from the first, gives iconId 1.
        assertEquals(1, GameCanvas.scene.player.iconId);
        Phone.press(Phone.FIRE);
        choose(7); // "Mời vào bang"
        // The clan invitation reaches the other player as command 41.
        friend.waitFor(41);
        friend.close();
    }

    @Test
    public void chatLinesGoBothWays() throws Exception {
        OtherPlayer friend = meet("giao", "ha");
        // The pound key opens the chat input, and LEFT_SOFT sends the line; the other player
        // receives command 43 with the account name and then the text.
        Phone.press(javax.microedition.lcdui.Canvas.KEY_POUND);
        GameCanvas.inputPopup.inputField.setText("xin chào");
        Phone.press(Phone.LEFT_SOFT);
        DataInputStream line = friend.waitFor(43);
        assertEquals("giao", line.readUTF());
        assertEquals("xin chào", line.readUTF());
        // Command 27 from the other player ends as the client's last chat line, credited to "ha".
        friend.send(27, new Out().utf("chào bạn"));
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                ChatMessage last = (ChatMessage) GameCanvas.scene.chat.lastElement();
                return last.from.equals("ha") && last.text.equals("chào bạn");
            }
        });
        friend.close();
    }

    @Test
    public void theEldersPromptAndTheServersGifts() throws Exception {
        Phone.enterGame("kim");
        new CoachTravelAction(GameCanvas.scene, new short[] { 0, 10 * 16 + 8, 14 * 16 + 8 }, 0, new String[] { "" }).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                // The coach costs 50, so money falls from the 1000 a new character starts with to
                // 950, which shows the trip is done.
                return !GameCanvas.isLoading && GameCanvas.scene.player.holdings[0] == 950;
            }
        });
        Phone.press(Phone.FIRE);
        Phone.waitFor(Phone.screenIs(DialogPanel.getInstance()));
        // the prompt's text stays within its panel (50 to 190), its options are centred on the screen
        javax.microedition.lcdui.Image screen = Phone.screenshot();
        // lines is the height of the options' block: one font line plus 2 pixels per item, plus 8;
        // with 3 items and a 14-pixel font that is 3 * 16 + 8 = 56, and top centres that block on
        // the screen.
        int lines = DialogPanel.getInstance().menu.items.size() * (Fonts.normal.getHeight() + 2) + 8;
        int top = (GameCanvas.screenHeight - lines) / 2;
        // Every row from 60 down to the options' top is scanned across 240 pixels, and the colour
        // 0xffd84a may appear only in columns 50 to 189.
        for (int y = 60; y < top; y++) {
            for (int x = 0; x < 240; x++) {
                assertTrue(x >= 50 && x < 190 || Phone.pixel(screen, x, y) != 0xffd84a);
            }
        }
        // Six pixels below top, column 45, left of the text panel, has the colour 0x6a4a1a, so the
        // centred options' block reaches past the panel.
        assertEquals(0x6a4a1a, Phone.pixel(screen, 45, top + 6));
        Phone.press(Phone.FIRE); // "Nhận nhiệm vụ"
        Phone.waitFor(Phone.dialogSays("Hãy diệt 3 con sói"));
        Phone.press(Phone.FIRE);
        // The first FIRE closes the quest text and the second talks to the elder again; DOWN twice
        // then picks the third option.
        Phone.press(Phone.FIRE);
        Phone.waitFor(Phone.screenIs(DialogPanel.getInstance()));
        Phone.press(Phone.DOWN, 2);
        Phone.press(Phone.FIRE); // "Trang chủ"
        Phone.waitFor(Phone.dialogSays("Mở trang chủ"));
        assertTrue(GameCanvas.dialog.leftButton.action instanceof UrlOpenAction);
        Message gift = new Message((byte) 45, new Out().utf("Quà").i(100).bytes());
        // onGift is called directly with a command 45 message carrying 100; after its dialog is
        // closed, money rises from 950 to 1050.
        GameCanvas.scene.onGift(gift);
        Phone.press(Phone.FIRE);
        assertEquals(1050, GameCanvas.scene.player.holdings[0]);
    }
}
