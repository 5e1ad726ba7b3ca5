/*
 * Removes all of the owner fighter's buffs, then closes the popup.
 */
package unnamed;

final class ClearBuffsAction implements Callback {

  private Fighter owner;

  ClearBuffsAction(Fighter owner) {
    this.owner = owner;
  }

  public final void run() {
    this.owner.clearBuffs();
    GameCanvas.popup = null;
  }
}
