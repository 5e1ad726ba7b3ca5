/*
 * Shows the blacksmith's menu, with repairs for weapon, armour and aura, each labelled with the
 * player's price for slot 0, 1 or 2, and a close entry.
 */
package unnamed;

import java.util.Vector;

// The blacksmith, who mends the player's worn equipment for a price.
public final class Blacksmith {

    public GameScreen game;

    public Blacksmith(GameScreen game) {
        this.game = game;
    }

    public final void show() {
        // The armour and close entries share this one ArmorRepair, which carries the blacksmith;
        // the weapon and aura entries open prompts of their own.
        ArmorRepair armour = new ArmorRepair(this);
        Vector options = new Vector();
        options.addElement(new Button("Sửa vũ khí (" + game.player.priceOf(0) + ")", new RepairWeaponPrompt(this)));
        options.addElement(new Button("Sửa áo giáp (" + game.player.priceOf(1) + ")", new RepairArmorAction(armour)));
        options.addElement(new Button("Sửa trang sức (" + game.player.priceOf(2) + ")", new RepairAuraPrompt(this)));
        options.addElement(new Button("Đóng", new CloseBlacksmithAction(armour)));
        GameCanvas.menu.show(options, 3);
    }
}
