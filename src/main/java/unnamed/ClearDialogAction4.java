package unnamed;

final class ClearDialogAction4 implements Callback {

  ClearDialogAction4(Panel panel) {
  }

  public final void run() {
    GameCanvas.popup = null;
  }
}
