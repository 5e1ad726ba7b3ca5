package unnamed;

import javax.microedition.lcdui.Graphics;

// Something lying on the ground that the player can pick up.
public final class Pickup extends Actor {

    public short templateId;

    public final void loadTemplate(short templateId) {
        this.templateId = templateId;
    }

    public final void paint(Graphics g) {
        g.setColor(Effect.COLORS[templateId % Effect.COLORS.length]);
        g.fillRect(posX - 3, posY - 6, 6, 6);
    }
}
