package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A person of the map that the map file places (cell x, cell y, who), drawn from the "/npc.sh" pack.
public class Npc extends Actor {

    public short templateId;
    public Image image;

    public Npc() {
        type = 3;
    }

    public Npc(int cellX, int cellY, int templateId) {
        this();
        posX = (short) ((cellX << 4) + 8);
        posY = (short) ((cellY << 4) + 15);
        this.templateId = (short) templateId;
        image = ResourceLoader.loadImage(String.valueOf(templateId));
    }

    public void paint(Graphics g) {
        if (image != null) {
            g.drawImage(image, posX, posY, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
