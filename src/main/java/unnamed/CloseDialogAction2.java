package unnamed;

final class CloseDialogAction2 implements Callback {

  private Fighter owner;

  CloseDialogAction2(Fighter owner) {
    this.owner = owner;
  }

  public final void run() {
    this.owner.clearBuffs();
    GameCanvas.popup = null;
  }
}
