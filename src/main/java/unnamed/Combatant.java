package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

// An actor that fights: players (Fighter) and monsters (Creature).
public class Combatant extends Actor {

    public static Random random = new Random();

    public int hp;
    public short attack;
    public short defense;
    public byte element;
    public int height = 24;
    public int hitFlag;
    private int missRoll;

    public static int randomInt(int bound) {
        // bound must be positive; one Random serves every actor.
        return random.nextInt(bound);
    }

    // The part of a blow that this actor's skills take away from its hit points.
    public int absorbDamage(int damage) {
        return 0;
    }

    public void onHit() {
        // update counts it down, so a hit stays marked for two updates.
        hitFlag = 2;
    }

    public void onCriticalBlow() {
        onHit();
    }

    public void update() {
        if (hitFlag > 0) {
            hitFlag--;
        }
    }

    // Rolls the dice of the next blow.
    public void prepareAttack() {
        // A roll of 0..99; isMiss reads the last one, so this must run first.
        missRoll = random.nextInt(100);
    }

    // Whether the blow prepared last misses the enemy: one in ten does.
    public boolean isMiss(Combatant enemy) {
        // Rolls 0..9 miss: ten in a hundred.
        return missRoll < 10;
    }

    // The player's target wears a mark over its head.
    public void paintLabel(Graphics g) {
        if (GameCanvas.scene.player.target == this) {
            // The mark's tip sits 5 pixels under top, which is 10 above the actor's height; the
            // triangle is 8 wide.
            int top = posY - height - 10;
            g.setColor(0xffe040);
            g.fillTriangle(posX - 4, top, posX + 4, top, posX, top + 5);
        }
    }
}
