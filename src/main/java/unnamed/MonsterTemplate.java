/*
 * Holds a monster type's stats and sprite-sheet layout. The constructor stores the name and the
 * frame geometry and loads the sprite image. It does not set the combat stats (maxHp, range,
 * speedStat, attack, defense), so they stay zero until callers assign the public fields.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MonsterTemplate
{
    public String name;

    public int maxHp;

    public short range;

    public short speedStat;

    public short attack;

    public short defense;

    byte frameWidth;

    byte frameHeight;

    byte offsetX;

    byte offsetY;

    public Image image;

    byte rowIndex;

    byte speed;

    byte rangeOffset;

    public MonsterTemplate(int templateId, String name, String prefix, byte rowIndex, byte speed, byte rangeOffset,
                           byte frameWidth, byte frameHeight, byte offsetX, byte offsetY)
    {
        this.name = name;

        // The pack path comes from the id, so id 3 opens "/m/3"; the image named by prefix is read
        // while that pack is open, and closePack follows.
        ResourceLoader.openPack("/m/" + templateId);

        image = ResourceLoader.loadImage(prefix);

        ResourceLoader.closePack();

        this.rowIndex = rowIndex;
        this.speed = speed;
        this.rangeOffset = rangeOffset;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
