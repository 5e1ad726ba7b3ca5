/*
 * End-to-end tests that drive the game through the emulated phone and a local server, both started
 * once for the class, using key presses, condition waits and screenshots. goToAMonster is shared
 * by three tests. It rides the coach to map 1 and waits for a standing field monster. It then
 * rides to that monster's cell, picks a target with the right soft key and checks for the yellow
 * 0xffe040 marker above it. Each test uses its own character name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PhoneRunner.class)
public class CombatTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.startServer();
    }

    @Test
    public void theSkillsOfEveryClassPlayAndStrikeTheirTarget() {
        // Every skill is set to level 3, and skill slots without a definition for a class are
        // skipped.
        Fighter.skillLevels = new byte[] { 3, 3, 3, 3, 3, 3, 3, 3, 3 };
        for (int c = 0; c < 5; c++) {
            for (int i = 0; i < 9; i++) {
                if (Balance.getSkill(i, c) == null) {
                    continue;
                }
                Fighter fighter = new Fighter();
                fighter.classId = (byte) c;
                // hp and realHp both start at 100, so the fighter is not treated as fallen while
                // its skills play.
                fighter.hp = fighter.realHp = 100;
                fighter.posX = fighter.posY = 100;
                fighter.direction = 3;
                Creature target = new Creature();
                target.type = 1;
                // The target stands 50 pixels along x from the fighter, at the same y.
                target.posX = 150;
                target.posY = 100;
                // Each skill starts as a hit (kind 0) for 30 damage.
                fighter.applyAttack(target, new AttackResult((short) 30, (byte) 0), Fighter.encodeAction((byte) i));
                Vector targets = new Vector();
                targets.addElement(target);
                fighter.skill.setTargets(targets);
                // 80 ticks of both the fighter and the scene give each skill time to play out.
                for (int tick = 0; tick < 80; tick++) {
                    fighter.update();
                    GameCanvas.scene.update();
                }
                // The message c/i names the class and skill that failed.
                assertEquals(c + "/" + i, 0, fighter.state);
                assertEquals(c + "/" + i, 2, target.hitFlag);
            }
        }
    }

    // Rides the coach to a monster of the field.
    private static Creature goToAMonster() throws Exception {
        // Map 1, at the middle of cell (2, 15): 2 * 16 + 8 = 40 and 15 * 16 + 8 = 248.
        new CoachTravelAction(GameCanvas.scene, new short[] { 1, 2 * 16 + 8, 15 * 16 + 8 }, 0, new String[] { "" }).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return TileMap.mapId == 1 && !GameCanvas.isLoading && Phone.fieldMonster() != null
                        && Phone.fieldMonster().state == 0;
            }
        });
        // the cell it stands on (a standing monster is drawn from 11 pixels above its cell's middle to 3 below)
        Creature monster = Phone.fieldMonster();
        // Snaps the monster to the middle of its cell. posY is raised by 4 first, for the drawing
        // offset, so posX 37 gives 40 and posY 250 gives (254 >> 4 << 4) + 8 = 248.
        final short[] there = { 1, (short) ((monster.posX >> 4 << 4) + 8), (short) ((monster.posY + 4 >> 4 << 4) + 8) };
        new CoachTravelAction(GameCanvas.scene, there, 0, new String[] { "" }).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return !GameCanvas.isLoading && GameCanvas.scene.player.posX == there[1]
                        && GameCanvas.scene.player.posY == there[2];
            }
        });
        // The right soft key picks the player's target, which is cast to Creature.
        Phone.press(Phone.RIGHT_SOFT);
        Creature target = (Creature) GameCanvas.scene.player.target;
        assertNotNull(target);
        javax.microedition.lcdui.Image screen = Phone.screenshot();
        boolean marked = false;
        // Searches a 9 by 6 pixel box just above the target's top, shifted by the camera, for the
        // marker colour.
        for (int x = -4; x <= 4; x++) {
            for (int y = -10; y <= -5; y++) {
                marked |= Phone.pixel(screen, target.posX + x - GameCanvas.cameraX,
                        target.posY - target.height + y - GameCanvas.cameraY) == 0xffe040;
            }
        }
        assertTrue(marked);
        return target;
    }

    @Test
    public void aPlayerKillsAMonsterWithItsBasicAttackAndIsPaid() throws Exception {
        Phone.enterGame("lam");
        final Creature monster = goToAMonster();
        final Fighter player = GameCanvas.scene.player;
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                if (player.state == 0) {
                    // Fire is pressed only while the player is in state 0, so no press is lost in
                    // the middle of a blow.
                    Phone.press(Phone.FIRE); // a blow, once the last one is over and cooled down
                }
                return monster.hp == 0;
            }
        });
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                // The monster must leave the scene's actors before the money is checked.
                return GameCanvas.scene.actors.indexOf(monster) < 0;
            }
        });
        // With templateId 3, for example: 1000 - 100 + 10 + 30 = 940 in holdings[0].
        assertEquals(1000 - 2 * 50 + 10 + 10 * monster.templateId, player.holdings[0]);
    }

    @Test
    public void aSkillCallsUpACreatureThatStrikesTheTarget() throws Exception {
        Phone.login("minh2", "secret");
        Phone.press(Phone.DOWN);
        // Each character is created fresh from the login screen, pressing down first.
        Phone.createCharacter("minh2");
        final Creature monster = goToAMonster();
        final Summon[] creature = new Summon[1];
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                for (int i = 0; i < GameCanvas.scene.actors.size(); i++) {
                    Object actor = GameCanvas.scene.actors.elementAt(i);
                    // Only a Summon whose attack skill is Dao2 ends the wait.
                    if (actor instanceof Summon && ((Summon) actor).attackSkill instanceof Dao2) {
                        creature[0] = (Summon) actor;
                        return true;
                    }
                }
                if (GameCanvas.scene.player.state == 0) {
                    // KEY_1 is pressed only while the player is idle.
                    Phone.press(Phone.KEY_1);
                }
                return false;
            }
        });
        // after its blow it stays by its target, and the next target is never the player's own creature
        Phone.ticks(40);
        // Within 40 pixels of the monster, counting x and y distance together.
        assertTrue(Math.abs(creature[0].posX - monster.posX) + Math.abs(creature[0].posY - monster.posY) <= 40);
        for (int i = 0; i < 3; i++) {
            // Cycling the target three times must never select a Summon.
            Phone.press(Phone.RIGHT_SOFT);
            assertFalse(GameCanvas.scene.player.target instanceof Summon);
        }
    }

    @Test
    public void potionsBuffsAndPoison() throws Exception {
        Phone.login("nga", "secret");
        Phone.press(Phone.DOWN);
        Phone.createCharacter("nga");
        final Fighter player = GameCanvas.scene.player;
        Phone.press(Phone.KEY_7);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                // KEY_7 must raise holdings[1] to 2 before the next keys are pressed.
                return player.holdings[1] == 2;
            }
        });
        Phone.press(Phone.KEY_0);
        Phone.press(Phone.KEY_1);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                // KEY_0 then KEY_1 must put the buff at buffIds[1] on the player.
                return player.hasBuff(Fighter.buffIds[1]);
            }
        });
        Phone.press(Phone.KEY_0, 3); // back to the first page of the skill bar
        GameCanvas.scene.onPoison(player.id, (byte) 3, 2, 0);
        // Moves the last tick 3000 ms back, so the next tick is due at once.
        player.dotLastTick -= 3000;
        int hp = player.hp;
        Phone.ticks(1);
        // One tick must take exactly the 2 points passed to onPoison.
        assertEquals(hp - 2, player.hp);
    }

    @Test
    public void aFallenPlayerGoesBackToTheVillageOrWaits() throws Exception {
        Phone.enterGame("oanh");
        final Fighter player = GameCanvas.scene.player;
        new LeaveAreaAction(GameCanvas.scene.panel).run();
        // LeaveAreaAction puts the player in state 3.
        assertEquals(3, player.state);
        Phone.ticks(40);
        // After 40 ticks the dialog must be the current popup.
        assertSame(GameCanvas.dialog, GameCanvas.popup);
        Phone.press(Phone.LEFT_SOFT); // "Về làng"
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                // Going back gives a new player object, with full hit points and in state 0.
                return player != GameCanvas.scene.player && GameCanvas.scene.player.hp == GameCanvas.scene.player.maxHp
                        && GameCanvas.scene.player.state == 0;
            }
        });
        final Fighter again = GameCanvas.scene.player;
        new LeaveAreaAction(GameCanvas.scene.panel).run();
        Phone.ticks(40);
        Phone.press(Phone.RIGHT_SOFT); // "Chờ"
        // WaitAction sets state 4 and waiting on the same player object.
        assertEquals(4, again.state);
        assertTrue(again.waiting);
        // the ten seconds' wait holds, with no hit points left (as after monsters' blows) and
        // through the answer to the equipment that the game asks for every ten seconds
        again.realHp = 0;
        again.lastCheckMs = 0;
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                // The wait ends when the server hands over a new player object in state 0.
                return again != GameCanvas.scene.player && GameCanvas.scene.player.state == 0;
            }
        });
    }
}
