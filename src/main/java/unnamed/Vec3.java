/*
 * Holds three integer coordinates and hosts a static factory that builds an actor from a type
 * code. Type 4 gives a Pickup, 0 a Fighter, 3 a ServerNpc, and 1 a Summon for subtype 38 or 39 or
 * a Creature otherwise; the factory then sets position, type and slot and loads the template for
 * the subtype.
 */
package unnamed;

public class Vec3
{
    public int x;

    public int y;

    public int z;

    public Vec3() {}

    public Vec3(int i, int j, int k)
    {
        x = i;
        y = j;
        z = k;
    }

    public static Actor createEntity(byte type, short subType, short slot,
                                     short posX, short posY)
    {
        Actor actor = null;

        switch(type)
        {
        case 4:
            actor = new Pickup();
            break;
        case 0:
            actor = new Fighter();
            break;
        case 1:

            if(subType == 38 || subType == 39)
            {
                actor = new Summon();
            }
            else
            {
                actor = new Creature();
            }
            break;
        case 3:
            actor = new ServerNpc();
            break;
        }

        actor.posX = posX;
        actor.posY = posY;
        actor.type = type;
        actor.slot = slot;

        actor.loadTemplate(subType);

        return actor;
    }
}
