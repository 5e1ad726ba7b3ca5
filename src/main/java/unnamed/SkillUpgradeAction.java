/*
 * Requests one more level for the panel's current skill. The checks run in this order, and each
 * one that fails shows an alert and sends nothing: no skill points left, player level below
 * Balance.requiredLevel for the class, skill and current level, and skill already at level 9 or
 * higher.
 */
package unnamed;

import java.io.IOException;

final class SkillUpgradeAction implements Callback {

  private Panel skillSet;

  SkillUpgradeAction(Panel skillSet) {
    this.skillSet = skillSet;
  }

  public final void run() {
    if (GameCanvas.scene.player.spPoints == 0) {
      GameCanvas
          .alert("Đã hết điểm kỹ năng để cộng. Xin đánh lên level để có điểm kỹ năng.");
    } else if (GameCanvas.scene.player.level < Balance.requiredLevel(
        GameCanvas.scene.player.classId, this.skillSet.skillIndex, Fighter.skillLevels[this
            .skillSet.skillIndex])) {
      GameCanvas
          .alert("Chưa đủ cấp độ để cộng. Xin đánh lên level yêu cầu để có thể cộng.");
    } else if (Fighter.skillLevels[this.skillSet.skillIndex] >= 9) {
      GameCanvas.alert("Không thể cộng thêm");
    } else {
      // Only the skill index is sent, as one byte; no local skill level or point count is changed
      // here.
      GamePacketSender sender = GamePacketSender.getInstance();
      int skillIndex = this.skillSet.skillIndex;
      Message message = new Message((byte) 36);

      try {
        message.getOutput().writeByte(skillIndex);
        sender.connection.send(message);
        message.close();
      } catch (IOException e) {
        ;
      }

      GameCanvas.showWait("Xin chờ..", true);
    }
  }
}
