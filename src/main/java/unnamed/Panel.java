package unnamed;

import java.util.Vector;

// The player's own panel ("Bản thân"): points, skills and the bag.
public final class Panel extends UiLayout {

    public Vector collectables = new Vector();
    public Vector equipment = new Vector();
    public int skillIndex;

    public final void assignSkill(int skillIndex, boolean refresh) {
    }
}
