package unnamed;

final class PlayerSelectAction implements Callback {

  private GameConfig screen;

  PlayerSelectAction(GameConfig screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.sender.sendAttack(((Fighter) this.screen.current).target.id, 0);
  }
}
