/*
 * Draws one quick-use cell that shows either a skill or an item, with an overlay that shrinks
 * while its cooldown runs. state -1 hides it; showSkill sets 1, and the overlay tracks time since
 * Fighter.lastUsed against the player's cooldownMs. showItem sets 2, draws the held count, and
 * tracks slotTimes against Fighter.slotCooldowns. The overlay image is only set by loadIcon.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Cooldown
{
    public byte state;

    private byte skillId;

    private byte slot;

    private static Image icon;

    public boolean ready;

    private byte[] iconFrames = new byte[] {
        3, 3, 6, 6
    };

    static
    {
        // built but never referenced
        byte[] frameOrder = new byte[] {
            0, 1, 2, 3, 4, 0, 1, 2, 3, 4
        };

        icon = null;
    }

    public static void loadIcon()
    {
        icon = ResourceLoader.loadImage("cooldown");
    }

    public Cooldown()
    {
        state = -1;
        ready = false;
    }

    public final void showSkill(int skillId, boolean ready)
    {
        state = 1;

        this.skillId =(byte) skillId;

        this.ready = ready;
    }

    public final void draw(Graphics g, int x, int y)
    {
        if(state == -1)
        {
            return;
        }

        long passed;

        if(state == 1)
        {
            Assets.skillIcons.drawFrame(skillId, x - 2, y - 1, 0, 0, g);

            if((passed = System.currentTimeMillis() - Fighter.lastUsed[skillId]) < GameCanvas.scene.player.cooldownMs[skillId])
            {
                // The overlay's top v rows are cut away as time passes. With cooldown 2000 and 500
                // ms passed, v = 500*20/2000 = 5, so rows 5 to 19 are drawn 5 pixels lower. The
                // product is taken in long before dividing.
                int v = (int)(passed * 20L / GameCanvas.scene.player.cooldownMs[skillId]);
                g.drawRegion(icon, 0, v, 20, 20 - v, 0, x - 2, y - 2 + v, 20);
            }
        }
        else
        {
            byte frame = slot;

            // Slots 21 and up take their icon frame from iconFrames, so slot 23 uses frame 6;
            // lower slots use their own number.
            if(slot >= 21)
            {
                frame = iconFrames[slot - 21];
            }

            Assets.itemIcons.drawFrame(frame, x, y, 0, 0, g);

            Fonts.numberFonts[3].drawString(g, String.valueOf(GameCanvas.scene.player.holdings[slot]), x + 16, y + 9, 1);

            if((passed = System.currentTimeMillis() - GameCanvas.scene.player.slotTimes[slot]) < Fighter.slotCooldowns[slot])
            {
                int v = (int)(passed * 20L / Fighter.slotCooldowns[slot]);
                g.drawRegion(icon, 0, v, 20, 20 - v, 0, x - 2, y - 2 + v, 20);
            }
        }
    }

    public final byte getSkillId()
    {
        return skillId;
    }

    public final byte getSlot()
    {
        return slot;
    }

    public final void showItem(int slot)
    {
        state = 2;
        this.slot =(byte) slot;
    }

    public final void clear()
    {
        state = -1;
    }
}
