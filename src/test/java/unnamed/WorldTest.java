package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PhoneRunner.class)
public class WorldTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.startServer();
    }

    /**
     * Counts the scene's actors that are instances of kind, subclasses included, so
     * count(Creature.class) also counts any subclass of Creature.
     */
    private static int count(Class kind) {
        int n = 0;
        for (int i = 0; i < GameCanvas.scene.actors.size(); i++) {
            n += kind.isInstance(GameCanvas.scene.actors.elementAt(i)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aNewPlayerChoosesAClassAndALookThenEntersTheVillage() throws Exception {
        // A new account gets the class menu as its popup; DOWN twice and FIRE pick class 2, which
        // opens its looks.
        Phone.login("an", "secret");
        assertSame(GameCanvas.menu, GameCanvas.popup);
        Phone.press(Phone.DOWN, 2);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.RIGHT_SOFT); // "Đóng": the looks are closed, and the class chosen again later
        // After the looks are closed with RIGHT_SOFT, logging in again brings the class menu back.
        Phone.login("an", "secret");
        Phone.press(Phone.DOWN, 2);
        Phone.press(Phone.FIRE);
        ItemSelectPanel panel = GameCanvas.scene.itemList;
        assertSame(panel, GameCanvas.currentScreen);
        // The looks shown are the options for class 2, the entry of classOptions at that index.
        assertSame(GameScreen.classOptions.elementAt(2), panel.items);
        // RIGHT moves to the next look, LEFT_SOFT picks it and opens the name input, and LEFT_SOFT
        // sends the name.
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.LEFT_SOFT);
        GameCanvas.inputPopup.inputField.setText("An");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(Phone.screenIs(GameCanvas.scene));
        Fighter player = GameCanvas.scene.player;
        assertEquals(2, player.classId);
        assertEquals(13, player.spriteId);
        assertEquals("Sơn Nam", TileMap.areaName);
        assertEquals(30, TileMap.mapWidth);
        assertEquals(0x3a6ab8, Phone.pixel(TileMap.mapImage, 4, 4)); // the pond, on the small map
        assertEquals(5, count(Npc.class));
    }

    @Test
    public void aNameThatIsTakenIsChosenAgain() throws Exception {
        Phone.enterGame("binh");
        // binh2 is a new account on the same server, where "binh" already names the character that
        // enterGame created.
        Phone.login("binh2", "secret");
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        GameCanvas.inputPopup.inputField.setText("binh");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(Phone.dialogSays("Tên này đã có người dùng"));
        Phone.press(Phone.FIRE); // "Chọn lại"
        // Choosing again goes back to the looks list, from which a new name is asked.
        assertSame(GameCanvas.scene.itemList, GameCanvas.currentScreen);
        Phone.screenshot();
        Phone.press(Phone.LEFT_SOFT);
        GameCanvas.inputPopup.inputField.setText("binh2");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(Phone.screenIs(GameCanvas.scene));
        assertEquals("binh2", GameCanvas.scene.player.name);
    }

    @Test
    public void thePlayerWalksAndABlockedTileStopsIt() throws Exception {
        Phone.enterGame("chi");
        Fighter player = GameCanvas.scene.player;
        Phone.walk(Phone.LEFT, 2);
        // The player starts at x = 15 * 16 + 8 = 248, and two steps left move it two tiles, 32
        // pixels, to 216.
        assertEquals(15 * 16 + 8 - 32, player.posX);
        Phone.walk(Phone.UP, 14);
        Phone.walk(Phone.UP, 1); // the trees at the village's edge
        // Fourteen steps up reach row 1 (y = 24), and the fifteenth is blocked, so y stays there
        // while direction is 1.
        assertEquals(1 * 16 + 8, player.posY);
        assertEquals(1, player.direction);
    }

    @Test
    public void theCoachmanTakesThePlayerToTheFieldWhereMonstersWalk() throws Exception {
        Phone.enterGame("dung");
        // One step up and one right put the player beside the coachman; FIRE opens its menu, and
        // DOWN then FIRE pick map 1.
        Phone.walk(Phone.UP, 1);
        Phone.walk(Phone.RIGHT, 1);
        Phone.press(Phone.FIRE);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.popup == GameCanvas.menu;
            }
        });
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return TileMap.mapId == 1 && !GameCanvas.isLoading;
            }
        });
        assertEquals("Giao Châu", TileMap.areaName);
        // The trip takes 50 from the 1000 a new character starts with.
        assertEquals(950, GameCanvas.scene.player.holdings[0]);
        assertEquals(8, count(Creature.class));
        final Vector actors = GameCanvas.scene.actors;
        // Waits until at least one creature has state 2, which the wolves reach on their own
        // without any key pressed.
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                for (int i = 0; i < actors.size(); i++) {
                    if (actors.elementAt(i) instanceof Creature && ((Creature) actors.elementAt(i)).state == 2) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void theVillagesExitAsksThenLeadsToTheField() throws Exception {
        Phone.enterGame("em");
        // Thirteen steps right, then one more, reach the village's exit, which asks with a dialog;
        // RIGHT_SOFT declines and clears the popup.
        Phone.walk(Phone.RIGHT, 13);
        Phone.walk(Phone.RIGHT, 1);
        assertSame(GameCanvas.dialog, GameCanvas.popup);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(GameCanvas.popup == null);
        // Stepping off the exit and back on asks again, and LEFT_SOFT accepts, arriving on map 1
        // at x = 24.
        Phone.walk(Phone.LEFT, 1);
        Phone.walk(Phone.RIGHT, 1);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return TileMap.mapId == 1 && !GameCanvas.isLoading;
            }
        });
        assertEquals(1 * 16 + 8, GameCanvas.scene.player.posX);
    }

    @Test
    public void theBoatTakesOneTicketAndRefusesThePlayerWithout() throws Exception {
        Phone.enterGame("giang");
        GameScreen scene = GameCanvas.scene;
        // A new character has one boat ticket at holdings[20], so the first boat uses it and the
        // second finds none.
        new TakeBoatAction(scene).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return TileMap.mapId == 2;
            }
        });
        assertEquals(0, scene.player.holdings[20]);
        new TakeBoatAction(scene).run();
        assertEquals("Chưa có vé", GameCanvas.dialog.text);
    }

    @Test
    public void theGuideOnTheFieldAndTheThingsOnTheGround() throws Exception {
        Phone.enterGame("hai");
        GameScreen scene = GameCanvas.scene;
        // Takes the player to map 1 at (56, 239), where the first FIRE talks to the field's guide,
        // and FIRE on its menu's first option goes back to map 0.
        new CoachTravelAction(scene, new short[] { 1, 3 * 16 + 8, 14 * 16 + 15 }, 0, new String[] { "Giao Châu" }).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return TileMap.mapId == 1 && !GameCanvas.isLoading;
            }
        });
        assertEquals(1, count(ServerNpc.class));
        assertEquals(3, count(Pickup.class));
        Phone.press(Phone.FIRE);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.popup == GameCanvas.menu;
            }
        });
        Phone.press(Phone.FIRE);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return TileMap.mapId == 0 && !GameCanvas.isLoading;
            }
        });
    }

    @Test
    public void refusedRequestsReloadTheGame() throws Exception {
        Phone.enterGame("khanh");
        GameScreen scene = GameCanvas.scene;
        // Position (400, 400) is refused by the server with a dialog; closing it reloads the
        // scene.
        scene.sender.sendPosition(400, 400);
        Phone.waitFor(Phone.dialogSays("Vị trí không hợp lệ"));
        Phone.press(Phone.FIRE);
        Phone.waitFor(Phone.screenIs(scene));
        // Map 9 is refused too, and after its dialog the game reloads with no popup, still on map
        // 0.
        new CoachTravelAction(scene, new short[] { 9, 0, 0 }, 0, new String[] { "?" }).run();
        Phone.waitFor(Phone.dialogSays("Không thực hiện được"));
        Phone.press(Phone.FIRE);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return !GameCanvas.isLoading && GameCanvas.popup == null;
            }
        });
        assertEquals(0, TileMap.mapId);
    }
}
