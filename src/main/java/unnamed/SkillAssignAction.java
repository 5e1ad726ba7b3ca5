/*
 * Assigns the panel's current skill through assignSkill, passing the refresh flag, only when that
 * skill's level is above zero; otherwise it shows an alert.
 */
package unnamed;

final class SkillAssignAction implements Callback {

  private Panel skillSet;

  private final boolean refresh;

  SkillAssignAction(Panel skillSet, boolean refresh) {
    this.skillSet = skillSet;
    this.refresh = refresh;
  }

  public final void run() {
    if (Fighter.skillLevels[this.skillSet.skillIndex] > 0) {
      this.skillSet.assignSkill(this.skillSet.skillIndex, this.refresh);
    } else {
      GameCanvas.alert("Chưa học kỹ năng này");
    }
  }
}
