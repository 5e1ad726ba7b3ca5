/*
 * Joins the current fighter's attack: it takes that fighter's target as the player's own and sends
 * an attack of kind 0 on it.
 */
package unnamed;

final class AttackTogetherAction implements Callback {

  private GameScreen screen;

  AttackTogetherAction(GameScreen screen) {
    this.screen = screen;
  }

  public final void run() {
    this.screen.player.target = ((Fighter) this.screen.current).target;
    this.screen.sender.sendAttack(this.screen.player.target.id, 0);
  }
}
