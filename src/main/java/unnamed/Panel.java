/*
 * onShow rebuilds three parallel vectors for the current tab: each row's label, the Buttons
 * offered for it, and its skill index (-1 when the row is not a skill). handleInput moves the
 * selection and shows the selected row's Buttons through GameCanvas.menu, first storing the row's
 * skill index in skillIndex for the skill actions. open snapshots collectables and equipment into
 * offered. run then treats anything offered but no longer in either list as sold, sends it, and
 * reopens the merchant tab.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The player's own panel ("Bản thân"): its points, its skills, its bag, and at a merchant what
// it buys and sells. 4 and 6 change the tab, 2 and 8 the line; fire or the left soft key offers
// what can be done with the line. At a merchant, "Bán xong" (run) sends what was sold.
public final class Panel extends UiLayout implements Callback {

    /**
     * Indexed by tab. The merchant tab's title is drawn without arrows because 4 and 6 never lead
     * to it.
     */
    private static final String[] TABS = { "Chỉ số", "Kỹ năng", "Hành trang", "Mua bán" };

    /**
     * Holds Items; run and onShow cast its elements to Item.
     */
    public Vector collectables = new Vector();
    /**
     * Holds Sellables, as the casts in run and onShow show.
     */
    public Vector equipment = new Vector();
    public int skillIndex;
    /**
     * 1 selects the HP potion and any other value the MP potion; it also indexes the player's
     * holdings.
     */
    public int merchantSlot;
    private int tab;
    private int selected;
    /**
     * rows, actions and skills always grow together, so one index gives a row's label, its Buttons
     * and its skill.
     */
    private final Vector rows = new Vector();
    private final Vector actions = new Vector();
    private final Vector skills = new Vector();
    /**
     * Snapshot taken by open; run compares it with the current lists.
     */
    private final Vector offered = new Vector();

    public Panel() {
        actionButton = new Button("Chọn", null);
    }

    // Opens a tab: 0 to 2 from the game's menu, 3 at a merchant that sells the potions of a slot.
    public final void open(int tab, int merchantSlot) {
        this.tab = tab;
        this.merchantSlot = merchantSlot;
        this.selected = 0;
        // The old snapshot is replaced, so items sold before this open are not sent again.
        offered.removeAllElements();
        for (int i = 0; i < collectables.size(); i++) {
            offered.addElement(collectables.elementAt(i));
        }
        for (int i = 0; i < equipment.size(); i++) {
            offered.addElement(equipment.elementAt(i));
        }
        closeButton = new Button("Đóng", new CloseAllAction(GameCanvas.scene));
        onEnter();
    }

    // Puts a learned skill on key 1 or, second, on key 3 of the skill bar's page.
    public final void assignSkill(int skillIndex, boolean second) {
        // The second slot of the page is the one announced as key 3.
        GameCanvas.scene.barSkills[GameCanvas.scene.skillPage][second ? 1 : 0] = skillIndex;
        GameCanvas.alert("Đã đặt kỹ năng vào phím " + (second ? 3 : 1));
    }

    // Sends what was sold to the merchant: each line an item's kind (1 to sell, 2 equipment), id, count.
    public final void run() {
        Vector sold = new Vector();
        for (int i = 0; i < offered.size(); i++) {
            Object item = offered.elementAt(i);
            // An item counts as sold if it was offered at open and has since left both lists. If 3
            // collectables were offered and one was removed, one Vec3 is sent.
            if (!collectables.contains(item) && !equipment.contains(item)) {
                // Each sold line carries a count of 1, with kind 1 for an Item and 2 for anything
                // else.
                sold.addElement(item instanceof Item ? new Vec3(1, ((Item) item).id, 1)
                        : new Vec3(2, ((Sellable) item).id, 1));
            }
        }
        GamePacketSender.getInstance().sendSellItems(sold);
        // Reopening takes a new snapshot, so the same items cannot be sent twice.
        open(3, merchantSlot);
    }

    private void add(String label, Button[] buttons) {
        Vector options = new Vector();
        // A null button array gives an empty option list without "Thôi", and handleInput will not
        // open a menu for such a row.
        for (int i = 0; buttons != null && i < buttons.length; i++) {
            options.addElement(buttons[i]);
        }
        if (buttons != null) {
            options.addElement(new Button("Thôi", new CancelPanelMenuAction(this)));
        }
        rows.addElement(label);
        actions.addElement(options);
        // Defaults to -1; skill rows overwrite it just after being added.
        skills.addElement(new Integer(-1));
    }

    public final void onShow() {
        rows.removeAllElements();
        actions.removeAllElements();
        skills.removeAllElements();
        GameScreen scene = GameCanvas.scene;
        Fighter p = scene.player;
        if (tab == 0) {
            add("Cấp " + p.level + " - điểm tiềm năng: " + p.potentialPoints, null);
            String[] stats = { "Sức mạnh: " + p.attack, "Sinh lực: " + p.maxHp, "Phòng thủ: " + p.defense };
            // The loop index is the stat number given to the point actions: 0 strength, 1
            // vitality, 2 defence.
            for (short i = 0; i < stats.length; i++) {
                add(stats[i], new Button[] { new Button("Cộng 1 điểm", new AddPointAction(scene, i)),
                        new Button("Bớt 1 điểm", new SubPointAction(scene, i)) });
            }
            add("Trang bị: +" + (p.equipped == null ? 0 : p.sumStats(2)), null);
            add("Hiệu ứng: " + p.buffs.size(), new Button[] { new Button("Bỏ hiệu ứng", new ClearBuffsAction(p)) });
            add("Rời khu vực", new Button[] { new Button("Rời khu vực", new LeaveAreaAction(this)) });
        } else if (tab == 1) {
            add("Điểm kỹ năng: " + p.spPoints, null);
            // every skill of the class, its passive among them
            int count = Fighter.skillLevels == null ? 0 : Math.min(Fighter.skillLevels.length, Balance.REQUIRED[p.classId].length);
            for (int i = 0; i < count; i++) {
                // Marks the class's buff skill, the one at its BUFF_SKILLS index.
                boolean buff = i == Balance.BUFF_SKILLS[p.classId];
                add("Kỹ năng " + i + (buff ? " (hiệu ứng)" : "") + ": cấp " + Fighter.skillLevels[i],
                        new Button[] { new Button("Cộng điểm", new SkillUpgradeAction(this)),
                                new Button("Đặt vào phím 1", new SkillAssignAction(this, false)),
                                new Button("Đặt vào phím 3", new SkillAssignAction(this, true)) });
                // The row just added is the last one, so size()-1 is its position.
                skills.setElementAt(new Integer(i), skills.size() - 1);
            }
        } else if (tab == 2) {
            for (int i = 0; i < ShopItem.inventory.size(); i++) {
                ItemGroup group = (ItemGroup) ShopItem.inventory.elementAt(i);
                add(group.info.name + " x" + group.entries.size(),
                        new Button[] { new Button("Bán", new SellItemAction(this, group)),
                                new Button("Bán nhanh", new SellItemSilentAction(this, group)),
                                new Button("Bỏ một", new DropItemConfirmAction(this, group)),
                                new Button("Bỏ hết", new DiscardItemConfirmAction(this, group)) });
            }
            for (int i = 0; i < p.bagPieces.size(); i++) {
                ShopItem item = (ShopItem) p.bagPieces.elementAt(i);
                // A throwaway Actor carries the item id to the ride action.
                Actor horse = new Actor();
                horse.itemId = item.id;
                // Items of type 9 are ridden; any other type is worn in the slot given by its
                // type.
                add(item.info.name, new Button[] { item.info.type == 9
                        ? new Button("Cưỡi", new RideHorseAction(this, horse, 0))
                        : new Button("Mặc", new EquipItemAction(this, item, item.info.type)) });
            }
            for (int i = 0; p.equipped != null && i < p.equipped.size(); i++) {
                Item item = (Item) p.equipped.elementAt(i);
                add("[" + item.info.name + "] " + item.durability + "/100",
                        new Button[] { new Button("Bán", new SellWornAction(this, item)) });
            }
            for (int i = 0; i < collectables.size(); i++) {
                add(((Item) collectables.elementAt(i)).info.name, null);
            }
        } else {
            // A merchantSlot of 1 is labelled the HP potion; any other value is labelled MP.
            String potion = merchantSlot == 1 ? "bình HP" : "bình MP";
            add("Tiền: " + p.holdings[0] + " " + Assets.currency + " - " + potion + ": " + p.holdings[merchantSlot],
                    null);
            add("Mua 1 " + potion, new Button[] { new Button("Mua", new BuyPotionAction(scene, merchantSlot)) });
            add("Bán 1 " + potion, new Button[] { new Button("Bán", new SellPotionAction(scene, merchantSlot)) });
            for (int i = 0; i < collectables.size(); i++) {
                Item item = (Item) collectables.elementAt(i);
                add("Bán " + item.info.name + " (" + item.info.sellPrice + ")",
                        new Button[] { new Button("Bán", new SellCollectableAction(this, item)) });
            }
            for (int i = 0; i < equipment.size(); i++) {
                Sellable item = (Sellable) equipment.elementAt(i);
                add("Bán " + item.name + " (" + item.price + ")",
                        new Button[] { new Button("Bán", new SellEquipmentAction(this, item, item)) });
            }
            add("Bán xong", new Button[] { new Button("Bán xong", this) });
        }
        // Keeps the selection in range after a rebuild. With no rows it becomes -1, which
        // handleInput's check on selected >= 0 covers.
        if (selected >= rows.size()) {
            selected = rows.size() - 1;
        }
    }

    public final void handleInput() {
        if (GameCanvas.isKeyPressed(4) || GameCanvas.isKeyPressed(6)) {
            // Only tabs 0 to 2 are reachable: 4 adds 2 (one back) and 6 adds 1, modulo 3. From the
            // merchant tab, 6 gives (3+1)%3 = 1 and 4 gives (3+2)%3 = 2.
            tab = (tab + (GameCanvas.isKeyPressed(4) ? 2 : 1)) % 3;
            selected = 0;
            onShow();
        } else if (GameCanvas.isKeyPressed(2) && selected > 0) {
            selected--;
        } else if (GameCanvas.isKeyPressed(8) && selected < rows.size() - 1) {
            selected++;
        } else if ((GameCanvas.isKeyPressed(5) || GameCanvas.isKeyPressed(GameCanvas.KEY_LEFT_SOFT))
                && selected >= 0 && ((Vector) actions.elementAt(selected)).size() > 0) {
            // Set before the menu opens, so a skill action run from it reads this row's skill.
            skillIndex = ((Integer) skills.elementAt(selected)).intValue();
            GameCanvas.menu.show((Vector) actions.elementAt(selected), 3);
        } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_RIGHT_SOFT)) {
            // The right soft key runs the close action set by open.
            closeButton.action.run();
        }
    }

    public final void paint(Graphics g) {
        int w = GameCanvas.screenWidth;
        Assets.drawPanel(g, 0, 0, w, GameCanvas.screenHeight - SoftKeys.barHeight);
        Fonts.title.drawString(g, tab < 3 ? "< " + TABS[tab] + " >" : TABS[tab], w / 2, 6, 2);
        int lineHeight = Fonts.normal.getHeight() + 2;
        // Shows up to 14 rows and keeps the selection in view. With selected 20, rows 8 to 21 are
        // drawn and the selection is the thirteenth.
        int first = Math.max(0, selected - 12);
        for (int i = first; i < rows.size() && i < first + 14; i++) {
            int y = 26 + (i - first) * lineHeight;
            if (i == selected) {
                Assets.drawSelection(g, 6, y - 1, w - 12, lineHeight);
            }
            Fonts.normal.drawString(g, (String) rows.elementAt(i), 10, y, 0);
        }
        Fighter p = GameCanvas.scene.player;
        if (tab == 0) {
            // the player's portrait
            int x = g.getTranslateX();
            int y = g.getTranslateY();
            g.translate(w - 40, 40);
            p.drawPortrait(g, 0, 0);
            g.translate(x - g.getTranslateX(), y - g.getTranslateY());
        } else if (tab == 2) {
            // the player in what it wears
            p.paintAt(g, (short) (w - 24), (short) 80);
        }
        super.paint(g);
    }
}
