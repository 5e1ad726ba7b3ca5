package unnamed;

final class PlayerSelectAction implements Callback {

  private GameConfig screen;

  PlayerSelectAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.player.target = ((Fighter) this.screen.current).target;
    this.screen.sender.sendAttack(this.screen.player.target.id, 0);
  }
}
