/*
 * Unit tests of Fighter's damage, miss, party, piercing, cooldown, shield, projectile and
 * damage-over-time rules, run on the phone emulation that Phone.start sets up. The fighter and
 * monster helpers build bare combatants, and range samples 200 blows because damage has a random
 * part. Fighter.skillLevels, Fighter.roster and the scene are static and shared between tests, so
 * several tests reset what they change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PhoneRunner.class)
public class CombatRulesTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        // Index 4 at 0 keeps armour piercing from rolling in the other tests. The piercing test
        // raises it to 9 and restores 0 before asserting.
        Fighter.skillLevels = new byte[] { 1, 1, 1, 1, 0, 1, 1, 1, 1 };
    }

    private static Fighter fighter(int classId, int power, int element) {
        Fighter fighter = new Fighter();
        fighter.classId = (byte) classId;
        fighter.attack = (short) power;
        fighter.element = (byte) element;
        return fighter;
    }

    private static Creature monster(int defense, int element) {
        Creature monster = new Creature();
        // Type 1 makes the target a monster. The tests set type 0 on a Fighter to test blows
        // against a player.
        monster.type = 1;
        monster.defense = (short) defense;
        monster.element = (byte) element;
        return monster;
    }

    // the smallest and the largest damage of many blows of skill 1 (which never misses)
    private static int[] range(Fighter attacker, Combatant target) {
        // The minimum starts at Integer.MAX_VALUE and the maximum at 0, so the first blow sets
        // both.
        int[] range = { Integer.MAX_VALUE, 0 };
        for (int i = 0; i < 200; i++) {
            AttackResult result = attacker.calcAttack(target, (byte) 11);
            // Every sampled blow must be kind 0, so a single miss of this skill fails the test.
            assertEquals(0, result.kind);
            range[0] = Math.min(range[0], result.damage);
            range[1] = Math.max(range[1], result.damage);
        }
        return range;
    }

    @Test
    public void damageIsPowerOverDefenceTimesTheSkillsPercent() {
        int[] neutral = range(fighter(1, 100, 0), monster(20, 0));
        // Power 100 minus defence 20 gives 80. 80 * 110 / 100 = 88, and 88 * 150 / 100 = 132 is
        // the smallest blow.
        assertEquals((80 * 110 / 100) * 150 / 100, neutral[0]);
        // The random part adds up to 4 before the 150%: (88 + 4) * 150 / 100 = 138.
        assertEquals((80 * 110 / 100 + 4) * 150 / 100, neutral[1]);
        int[] weakest = range(fighter(1, 1, 0), monster(50, 0));
        // Even when power 1 is far below defence 50, the largest blow is 5 before the 150%, so 7
        // in all.
        assertEquals(5 * 150 / 100, weakest[1]);
        Fighter other = fighter(1, 100, 0);
        other.type = 0;
        int[] againstAPlayer = range(fighter(1, 100, 0), other);
        // Against a player the blow is halved before the skill's percent: 100 * 110 / 100 = 110,
        // halved to 55, then 55 * 150 / 100 = 82.
        assertEquals((100 - 0) * 110 / 100 / 2 * 150 / 100, againstAPlayer[0]);
    }

    @Test
    public void elementsStrengthenOrWeakenTheBlow() {
        int[] strong = range(fighter(1, 100, 0), monster(0, 2));
        // Element 0 against element 2 turns 100 into 125. 125 * 110 / 100 = 137, and 137 * 150 /
        // 100 = 205.
        assertEquals(125 * 110 / 100 * 150 / 100, strong[0]);
        int[] weakOnMonster = range(fighter(1, 100, 0), monster(0, 3));
        // Against a monster of element 3 the base drops to 95: 95 * 110 / 100 = 104, and 104 * 150
        // / 100 = 156.
        assertEquals(95 * 110 / 100 * 150 / 100, weakOnMonster[0]);
        Fighter player = fighter(1, 100, 3);
        player.type = 0;
        int[] weakOnPlayer = range(fighter(1, 100, 0), player);
        // Against a player of element 3 the base drops to 75, and the blow is also halved: 82,
        // then 41, then 61.
        assertEquals(75 * 110 / 100 / 2 * 150 / 100, weakOnPlayer[0]);
    }

    @Test
    public void onlyTheBasicAttackMisses() {
        Fighter attacker = fighter(1, 100, 0);
        int misses = 0;
        for (int i = 0; i < 300; i++) {
            // Skill code 1 is the one that can miss, unlike code 11 used by range.
            AttackResult result = attacker.calcAttack(monster(0, 0), (byte) 1);
            misses += result.kind == 1 ? 1 : 0;
            // A miss (kind 1) must carry zero damage, and every other blow must carry positive
            // damage.
            assertEquals(result.kind == 1 ? 0 : 1, result.damage > 0 ? 1 : 0);
        }
        // Over 300 blows, between 1 and 99 misses are accepted.
        assertTrue(misses > 0 && misses < 100);
    }

    @Test
    public void aFullPartyOfDifferentClassesStrikesMonstersHarder() {
        // The roster is cleared before filling and again right after sampling, so other tests see
        // no party.
        Fighter.roster.removeAllElements();
        // Class 0 for the player plus members of classes 1 to 4 makes five different classes.
        GameCanvas.scene.player.classId = 0;
        for (int c = 1; c < 5; c++) {
            Fighter.roster.addElement(new PartyMember((short) c, "p" + c, 1, (byte) c));
        }
        int[] full = range(fighter(1, 100, 0), monster(0, 0));
        Fighter.roster.removeAllElements();
        // 110 * 120 / 100 = 132, and 132 * 150 / 100 = 198.
        assertEquals(110 * 120 / 100 * 150 / 100, full[0]);
    }

    @Test
    public void theSwordsmansArmourPiercingIgnoresDefence() throws InterruptedException {
        Fighter.skillLevels[4] = 9;
        boolean pierced = false;
        for (int i = 0; i < 100 && !pierced; i++) {
            // The sleep keeps successive rolls from sharing a time seed.
            Thread.sleep(1); // the roll is seeded with the time
            AttackResult result = fighter(0, 100, 0).calcAttack(monster(60, 0), (byte) 11);
            // Damage 150 is the full power 100 times 150%, meaning the monster's defence of 60 was
            // ignored.
            pierced = result.id == 0 && result.damage == 100 * 150 / 100;
        }
        Fighter.skillLevels[4] = 0;
        assertTrue(pierced);
    }

    @Test
    public void cooldownsShortenWithTheSkillsLevel() {
        // The same skill cools down for 2000 ms at level 1 and 1200 ms at level 5.
        assertEquals(2000, Balance.getCooldown((byte) 1, (byte) 0, (byte) 1));
        assertEquals(1200, Balance.getCooldown((byte) 1, (byte) 0, (byte) 5));
        Fighter attacker = fighter(1, 100, 0);
        // With skillLevels[1] at 1, applying skill 1 must store its 2000 ms cooldown and stamp
        // lastUsed[1] with the current time.
        attacker.applyAttack(monster(0, 0), new AttackResult((short) 10, (byte) 0), Fighter.encodeAction((byte) 1));
        assertEquals(2000, attacker.cooldownMs[1]);
        assertTrue(System.currentTimeMillis() - Fighter.lastUsed[1] < 100);
    }

    @Test
    public void theMagesShieldTakesItsShareOfABlowUpToItsMana() {
        Fighter mage = fighter(2, 10, 0);
        mage.maxMp = 1000;
        // Slot 3 holds id 23 at level 2, which the assertions show absorbs 30% of a blow.
        mage.slotIds[3] = 23;
        mage.slotLevels[3] = 2;
        assertEquals(100 * 30 / 100, mage.absorbDamage(100));
        mage.maxMp = 10;
        // With only 10 mana, the absorbed share is capped at 10 instead of 30.
        assertEquals(10, mage.absorbDamage(100));
    }

    @Test
    public void theNinthLevelOfTheFlyingSwordsSendsEightInEveryDirection() throws Exception {
        // projectiles is private in GameScreen, so it is read through reflection on the scene.
        Field field = GameScreen.class.getDeclaredField("projectiles");
        field.setAccessible(true);
        Vector projectiles = (Vector) field.get(GameCanvas.scene);
        Fighter.skillLevels[5] = 9;
        for (short direction = 0; direction < 4; direction++) {
            Fighter swordsman = fighter(0, 100, 0);
            swordsman.direction = direction;
            swordsman.applyAttack(monster(0, 0), new AttackResult((short) 10, (byte) 0), Fighter.encodeAction((byte) 5));
            int before = projectiles.size();
            for (int tick = 0; tick < 10; tick++) {
                swordsman.skill.updateFighter(swordsman);
            }
            // The count is taken after applyAttack, so only the projectiles created during the ten
            // update ticks are counted.
            assertEquals(8, projectiles.size() - before); // each with an eighth of the damage
        }
        // Index 5 is set back to 1, the value the class's setup gave it.
        Fighter.skillLevels[5] = 1;
    }

    @Test
    public void aMissedBlowOfTheAxeEndsWhenItsTargetHasGone() {
        Fighter axeman = fighter(1, 100, 0);
        // Kind 1 makes this blow a miss, with damage 0.
        axeman.applyAttack(monster(0, 0), new AttackResult((short) 0, (byte) 1), Fighter.encodeAction((byte) 4));
        axeman.target = null; // the monster left the map during the blow
        for (int tick = 0; tick <= 16; tick++) {
            axeman.skill.updateFighter(axeman);
        }
        // After 17 ticks the fighter must be back in state 0, so the skill ended instead of
        // waiting on the null target.
        assertEquals(0, axeman.state);
    }

    @Test
    public void damageOverTimeStopsAfterItsThirtySixSeconds() {
        Fighter poisoned = fighter(0, 100, 0);
        poisoned.hp = 1000;
        poisoned.dotDamage = 1;
        // Ten ticks are forced, but only 8 damage lands before dotInterval is cleared to 0.
        poisoned.dotInterval = 5; // 36 is no multiple of it
        for (int i = 0; i < 10; i++) {
            poisoned.dotLastTick = 0; // the interval has passed
            poisoned.tickDamageOverTime();
        }
        assertEquals(1000 - 8, poisoned.hp);
        assertEquals(0, poisoned.dotInterval);
    }
}
