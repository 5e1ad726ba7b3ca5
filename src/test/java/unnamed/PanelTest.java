/*
 * Drives the in-game panels on an emulated phone against a local game server: the self panel's
 * stat and skill points, the bag, a merchant, the shop and storage, and the blacksmith. It ends
 * with a plain check of equipment stats, wear and bag size. Most tests enter the game under their
 * own account name, then either press keys or run the game's action objects directly, and wait
 * until the server's answers change the player's state. shown() reduces the screen to a single
 * number so that two moments can be compared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PhoneRunner.class)
public class PanelTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.startServer();
    }

    /**
     * Holds once holdings[0] equals the amount. It is used to wait until the server's answer to a
     * buy or a sell has been applied.
     */
    private static Phone.Condition money(final int amount) {
        return new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.scene.player.holdings[0] == amount;
            }
        };
    }

    // The screen, in short.
    private static int shown() {
        javax.microedition.lcdui.Image screen = Phone.screenshot();
        int sum = 0;
        // Samples every second pixel in both directions and folds them into a rolling hash with
        // factor 31, letting int overflow wrap. Equal screens give equal sums, so a changed sum
        // shows a changed screen.
        for (int y = 0; y < GameCanvas.screenHeight; y += 2) {
            for (int x = 0; x < GameCanvas.screenWidth; x += 2) {
                sum = sum * 31 + Phone.pixel(screen, x, y);
            }
        }
        return sum;
    }

    private static ItemGroup stack() {
        // The first group of the inventory. Callers rely on the bag being non-empty, or elementAt
        // throws.
        return (ItemGroup) ShopItem.inventory.elementAt(0);
    }

    // Rides the coach to a seller's house, next to the seller, and talks.
    private static void visit(int house) throws Exception {
        // The array carries the house number and two coordinates, 5*16+8 = 88 and 4*16+8 = 72.
        new CoachTravelAction(GameCanvas.scene, new short[] { (short) house, 5 * 16 + 8, 4 * 16 + 8 }, 0,
                new String[] { "" }).run();
        // Waits for loading to finish and any popup to close, so that the fire press reaches the
        // seller and not a dialog.
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return !GameCanvas.isLoading && GameCanvas.popup == null;
            }
        });
        Phone.press(Phone.FIRE);
    }

    @Test
    public void pointsGoToStatsFromTheSelfPanel() throws Exception {
        Phone.enterGame("phuc");
        final Fighter player = GameCanvas.scene.player;
        // Snapshot of the three stats, indexed as the rows are: 0 attack, 1 maxHp, 2 defense.
        final int[] before = { player.attack, player.maxHp, player.defense };
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE); // "Bản thân"
        assertSame(GameCanvas.scene.panel, GameCanvas.currentScreen);
        for (int row = 0; row < 3; row++) { // "Sức mạnh", "Sinh lực", "Phòng thủ"
            final int stat = row;
            // At the start of each pass the cursor sits on line stat, so one DOWN reaches this
            // pass's row.
            Phone.press(Phone.DOWN);
            Phone.press(Phone.FIRE);
            Phone.press(Phone.FIRE); // "Cộng 1 điểm"
            Phone.waitFor(new Phone.Condition() {
                public boolean holds() {
                    int[] now = { player.attack, player.maxHp, player.defense };
                    // The character has 5 points at each pass's start, so 4 means that exactly one
                    // point was spent on this row.
                    return player.potentialPoints == 4 && now[stat] > before[stat];
                }
            });
            // the panel shows the new numbers as the tab, built again, does
            int shown = shown();
            // Moving right and back rebuilds the self tab, and DOWN stat+1 times puts the cursor
            // back on the same row, so the hash must match the one taken before.
            Phone.press(Phone.RIGHT);
            Phone.press(Phone.LEFT);
            Phone.press(Phone.DOWN, stat + 1);
            assertEquals(shown, shown());
            // Gives the point back, so the next pass starts again from 5 points and the starting
            // stats.
            new SubPointAction(GameCanvas.scene, (short) stat).run();
            Phone.waitFor(new Phone.Condition() {
                public boolean holds() {
                    int[] now = { player.attack, player.maxHp, player.defense };
                    return player.potentialPoints == 5 && now[stat] == before[stat];
                }
            });
        }
        // The right soft key closes the panel back to the scene.
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(GameCanvas.scene, GameCanvas.currentScreen);
    }

    @Test
    public void skillPointsAndTheirRefusals() throws Exception {
        Phone.enterGame("quan");
        final Panel panel = GameCanvas.scene.panel;
        // Row 3 is refused at the starting level. The assertion follows run() with no wait, so the
        // dialog is set during run itself.
        panel.skillIndex = 3;
        new SkillUpgradeAction(panel).run();
        assertTrue(GameCanvas.dialog.text.startsWith("Chưa đủ cấp độ"));
        new SkillAssignAction(panel, false).run();
        assertEquals("Chưa học kỹ năng này", GameCanvas.dialog.text);
        Phone.press(Phone.FIRE);
        // the swordsman's passive, skill 4, on the fifth line of the skills' tab
        GameCanvas.scene.player.level = 10;
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE); // "Bản thân"
        Phone.press(Phone.RIGHT);
        // Five DOWNs from the top of the skills tab land on its fifth line, skill 4.
        Phone.press(Phone.DOWN, 5);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE); // "Cộng điểm"
        Phone.waitFor(Phone.dialogSays("Đã cộng điểm kỹ năng"));
        assertEquals(1, Fighter.skillLevels[4]);
        Phone.press(Phone.FIRE);
        new SkillUpgradeAction(panel).run();
        // After one successful upgrade a second one is refused with a different message than the
        // level refusal.
        assertTrue(GameCanvas.dialog.text.startsWith("Đã hết điểm kỹ năng"));
        new SkillAssignAction(panel, true).run();
        // Assigning puts the skill's number, 4, into the second field of the first shortcut slot.
        assertEquals(4, GameCanvas.scene.barSkills[0][1]);
        // With a point and a high level restored, a skill already at 9 still gets a third,
        // separate refusal.
        GameCanvas.scene.player.spPoints = 1;
        GameCanvas.scene.player.level = 30;
        Fighter.skillLevels[4] = 9;
        new SkillUpgradeAction(panel).run();
        assertEquals("Không thể cộng thêm", GameCanvas.dialog.text);
    }

    @Test
    public void theBagSellsDropsAndPutsOn() throws Exception {
        Phone.enterGame("son");
        final Fighter player = GameCanvas.scene.player;
        Panel panel = GameCanvas.scene.panel;
        // The first bag group starts with two entries. Selling it and then dropping it must leave
        // the inventory empty.
        assertEquals(2, stack().entries.size());
        new SellItemAction(panel, stack()).run();
        Phone.waitFor(Phone.dialogSays("Đã bán Đá luyện"));
        // 1000 starting money plus 10 from the sale.
        assertEquals(1010, player.holdings[0]);
        new DropItemConfirmAction(panel, stack()).run();
        // The left soft key confirms the drop dialog.
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return ShopItem.inventory.size() == 0;
            }
        });
        // Putting on the first bag piece in slot 0 must set weaponSlot to 1 and leave two items
        // worn.
        new EquipItemAction(panel, (ShopItem) player.bagPieces.elementAt(0), 0).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return player.weaponSlot == 1 && player.equipped.size() == 2;
            }
        });
        new SellWornAction(panel, (Item) player.equipped.elementAt(0)).run();
        // The pending text shows at once, before the server's answer replaces it.
        assertEquals("Đang bán..", GameCanvas.dialog.text);
        Phone.waitFor(Phone.dialogSays("Đã bán Áo giáp da"));
        // The worn armour adds 40 more.
        assertEquals(1010 + 40, player.holdings[0]);
        assertFalse(player.isBagFull());
    }

    @Test
    public void aMerchantSellsPotionsAndBuysWhatThePlayerFound() throws Exception {
        Phone.enterGame("thao");
        // Coach rides cost 50, so money is 950 here, just as the shop test goes from 700 to 650.
        visit(100);
        Phone.waitFor(Phone.screenIs(GameCanvas.scene.panel));
        final Fighter player = GameCanvas.scene.player;
        Panel panel = GameCanvas.scene.panel;
        assertEquals(1, panel.merchantSlot);
        int shown = shown();
        new BuyPotionAction(GameCanvas.scene, 1).run();
        // One potion costs 20, 950 - 20 = 930, and the count in holdings[1] becomes 4.
        Phone.waitFor(money(950 - 20));
        assertEquals(4, player.holdings[1]);
        assertTrue(shown != shown()); // the merchant's line of money and potions
        new SellPotionAction(GameCanvas.scene, 1).run();
        // Selling the potion back returns 10: 930 + 10 = 940.
        Phone.waitFor(money(950 - 10));
        new SellCollectableAction(panel, (Item) panel.collectables.elementAt(0)).run();
        // Checked with no wait: 940 + 2.
        assertEquals(940 + 2, player.holdings[0]);
        // The same equipment entry is passed in both places. It brings 50: 942 + 50 = 992.
        new SellEquipmentAction(panel, (Sellable) panel.equipment.elementAt(0), (Sellable) panel.equipment.elementAt(0)).run();
        assertEquals(942 + 50, player.holdings[0]);
        // The panel's own run acts as the done step. Money stays at 992 while the collectables and
        // bag pieces are cleared.
        panel.run(); // "Bán xong"
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.scene.panel.collectables.size() == 0 && player.bagPieces.size() == 0;
            }
        });
        assertEquals(992, player.holdings[0]);
        // Fifty buys at 20 each, but the money covers only 49 of them: 992 - 49*20 = 12, which is
        // less than 20, so the last buy is refused.
        for (int i = 0; i < 50; i++) {
            new BuyPotionAction(GameCanvas.scene, 1).run();
        }
        Phone.waitFor(Phone.dialogSays("Không còn đủ tiền"));
        Phone.waitFor(money(992 - 49 * 20));
        // the bag emptied and nothing worn: the bag's tab has no line, and fire picks none
        new DiscardItemConfirmAction(panel, stack()).run();
        Phone.press(Phone.LEFT_SOFT);
        new SellWornAction(panel, (Item) player.equipped.elementAt(0)).run();
        Phone.waitFor(Phone.dialogSays("Đã bán Áo giáp da"));
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return ShopItem.inventory.size() == 0 && player.equipped.size() == 0;
            }
        });
        // Fire closes the sale dialog, and the keys reopen the bag tab. There, fire with no line
        // must open no popup and leave the panel on screen.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE); // "Bản thân"
        Phone.press(Phone.LEFT); // "Hành trang"
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        assertSame(panel, GameCanvas.currentScreen);
        assertSame(null, GameCanvas.popup);
    }

    @Test
    public void theShopSellsWhatTheStorekeeperHandsOver() throws Exception {
        Phone.enterGame("uyen");
        Fighter player = GameCanvas.scene.player;
        new ShowShopAction(GameCanvas.scene).run();
        Phone.press(Phone.DOWN, 3); // "Ngựa"
        // 100 is too little for the horse, whose price is 1000 - 700 = 300 according to the later
        // assertion.
        player.holdings[0] = 100;
        Phone.press(Phone.FIRE);
        assertEquals("Không còn đủ tiền", GameCanvas.dialog.text);
        player.holdings[0] = 1000;
        new ShowShopAction(GameCanvas.scene).run();
        Phone.press(Phone.DOWN, 3);
        Phone.press(Phone.FIRE);
        Phone.waitFor(Phone.dialogSays("Đã mua Ngựa"));
        assertEquals(700, player.holdings[0]);
        // The ride goes to house 0 at 19*16+8 = 312 and 18*16+8 = 296, and costs 50: 700 to 650.
        new CoachTravelAction(GameCanvas.scene, new short[] { 0, 19 * 16 + 8, 18 * 16 + 8 }, 0, new String[] { "" }).run();
        Phone.waitFor(money(650));
        // The waits below use the player read after the trip, not the one read before it.
        player = GameCanvas.scene.player;
        Phone.press(Phone.FIRE);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.popup == GameCanvas.menu;
            }
        });
        Phone.press(Phone.FIRE); // "Lấy Ngựa"
        Phone.waitFor(Phone.dialogSays("Đã lấy Ngựa"));
        final Fighter rider = player;
        Vector pieces = player.bagPieces;
        // The horse is the last piece added to the bag.
        ShopItem horse = (ShopItem) pieces.elementAt(pieces.size() - 1);
        assertEquals("Ngựa", horse.info.name);
        // A bare Actor that carries only the horse's item id is what RideHorseAction is given
        // here.
        Actor mount = new Actor();
        mount.itemId = horse.id;
        new RideHorseAction(GameCanvas.scene.panel, mount, 0).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return rider.mounted;
            }
        });
        // Storing slot 1 empties holdings[1], and withdrawing brings the same three back.
        new StoreSlotAction(GameCanvas.scene, 1).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return rider.holdings[1] == 0;
            }
        });
        new WithdrawSlotAction(GameCanvas.scene, 1).run();
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return rider.holdings[1] == 3;
            }
        });
    }

    @Test
    public void theBlacksmithMendsForAPrice() throws Exception {
        Phone.enterGame("vinh");
        // The walk and the soft key lead into map 102, and the wait covers its loading.
        Phone.walk(Phone.LEFT, 5); // to the blacksmith's door, on foot
        Phone.walk(Phone.DOWN, 6);
        Phone.walk(Phone.LEFT, 2);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return TileMap.mapId == 102 && !GameCanvas.isLoading;
            }
        });
        Phone.walk(Phone.UP, 3);
        Phone.press(Phone.FIRE);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.popup == GameCanvas.menu;
            }
        });
        final Fighter player = GameCanvas.scene.player;
        // The armour repair costs 16, and the money afterwards agrees: 1000 - 16 = 984.
        assertEquals(16, player.priceOf(1));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE); // "Sửa áo giáp"
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return ((Item) player.equipped.elementAt(0)).durability == 100;
            }
        });
        assertEquals(1000 - 16, player.holdings[0]);
        ((Item) player.equipped.elementAt(0)).durability = 0;
        ((Item) player.equipped.elementAt(0)).info.type = 0;
        // With the gear worn to 0, its type set to 0 and only 10 money, the repair prompt refuses
        // at once.
        player.holdings[0] = 10;
        new RepairWeaponPrompt(new Blacksmith(GameCanvas.scene)).run();
        assertEquals("Hết tiền", GameCanvas.dialog.text);
    }

    private static Item item(int type, int value, int wear) {
        // A bare Item with the given type, value and wear, and durability 50.
        Item item = new Item();
        item.info = new ItemInfo();
        item.info.type = (byte) type;
        item.info.value = value;
        item.durability = 50;
        item.wear = wear;
        return item;
    }

    @Test
    public void equipmentAddsToStatsAndWearsDownAndTheBagHoldsFortyTwo() {
        Fighter fighter = new Fighter();
        Vector worn = new Vector();
        Item weapon = item(0, 50, 11);
        Item charm = item(3, 30, 11);
        worn.addElement(weapon);
        worn.addElement(charm);
        fighter.setEquipment(worn);
        // For these two pieces, index 2 is the sum of index 0 and index 1: 5 + 3 = 8.
        assertEquals(5, fighter.sumStats(0));
        assertEquals(3, fighter.sumStats(1));
        assertEquals(8, fighter.sumStats(2));
        // Passive decay wears only the type-0 weapon by one, and active decay then wears the
        // type-3 charm.
        fighter.decayPassive();
        assertEquals(49, weapon.durability);
        assertEquals(50, charm.durability);
        fighter.decayActive();
        assertEquals(49, charm.durability);
        // Clears the other lists that count toward the bag, so only the collectables count. The
        // bag is full at 43 and not full at 42.
        GameData.pieceLevels.removeAllElements();
        Fighter.bagTexts.removeAllElements();
        GameData.bagCollectables = new Vector();
        for (int i = 0; i < 43; i++) {
            GameData.bagCollectables.addElement(new Item());
        }
        assertTrue(fighter.isBagFull());
        GameData.bagCollectables.removeElementAt(0);
        assertFalse(fighter.isBagFull());
    }
}
