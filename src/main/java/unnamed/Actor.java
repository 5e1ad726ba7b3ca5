package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Anything that stands on the map: players, monsters, NPCs, things on the ground.
public class Actor {

    public short id;
    public short slot;
    public short itemId;
    public byte type;
    public short posX;
    public short posY;
    public short direction;
    public boolean done;
    public Vector buffs = new Vector();

    public void loadTemplate(short templateId) {
    }

    public void update() {
    }

    public void paint(Graphics g) {
    }
}
