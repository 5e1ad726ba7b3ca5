package unnamed;

import java.io.IOException;

final class SkillUpgradeAction implements Callback {

  private Panel skillSet;

  SkillUpgradeAction(Panel skillSet) {
    this.skillSet = skillSet;
  }

  public final void execute() {
    if (Effects.game.player.spPoints == 0) {
      Effects
          .showMessage("Đã hết điểm kỹ năng để cộng. Xin đánh lên level để có điểm kỹ năng.");
    } else if (Effects.game.player.level < Balance.requiredLevel(
        Effects.game.player.classId, this.skillSet.skillIndex, Fighter.bonusTable[this
            .skillSet.skillIndex])) {
      Effects
          .showMessage("Chưa đủ cấp độ để cộng. Xin đánh lên level yêu cầu để có thể cộng.");
    } else if (Fighter.bonusTable[this.skillSet.skillIndex] >= 9) {
      Effects.showMessage("Không thể cộng thêm");
    } else {
      GamePacketSender instance = GamePacketSender.getInstance();
      int skillIndex = this.skillSet.skillIndex;
      GamePacketSender sender = instance;
      Message message = new Message((byte) 36);

      try {
        message.out().writeByte(skillIndex);
        sender.connection.send(message);
        message.finish();
      } catch (IOException e) {
        ;
      }

      Effects.showWait("Xin chờ..", true);
    }
  }
}
