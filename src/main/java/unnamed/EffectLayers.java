package unnamed;

import java.util.Vector;

// The effects of the fights: those drawn in front of the actors and those drawn behind them.
public final class EffectLayers {

    /**
     * GameScreen.update ticks both lists and drops expired effects; reset empties both.
     */
    public static Vector frontEffects = new Vector();
    public static Vector backEffects = new Vector();
}
