package unnamed;

final class LeaveAreaAction implements Callback {

  LeaveAreaAction(Panel panel) {
  }

  public final void execute() {
    Effects.game.player.resetBattle();
    Effects.game.resetView();
    GamePacketSender.getInstance().sendSetLevel(0, 0, 3);
    Effects.clearOverlay();
  }
}
