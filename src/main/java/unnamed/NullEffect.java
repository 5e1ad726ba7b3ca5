/*
 * An Effect that draws nothing and ignores its constructor arguments; markExpired sets the
 * inherited expired flag.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class NullEffect
    extends Effect
{
    public NullEffect(int x, int y, int type)
    {
        super(0, 0, 15);
    }

    public final void draw(final Graphics graphics)
    {
    }

    public final void markExpired()
    {
        expired = true;
    }
}
