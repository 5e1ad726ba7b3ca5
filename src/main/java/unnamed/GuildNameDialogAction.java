/*
 * Opens the shared text-input popup for a guild name, with input of any kind capped at 25
 * characters, and gives the item ids and index to a GuildNameSubmitAction, which sends the result.
 */
package unnamed;

final class GuildNameDialogAction implements Callback {

  final GameScreen screen;

  private final short[] itemIds;

  private final int index;

  GuildNameDialogAction(GameScreen screen, short[] itemIds, int index) {
    this.itemIds = itemIds;
    this.index = index;
    this.screen = screen;
  }

  public final void run() {
    GameCanvas.inputPopup.showInput("T\u00ean bang h\u1ed9i c\u1ee7a b\u1ea1n", new GuildNameSubmitAction(this, this.itemIds,
        this.index), InputField.ANY, 25, true);
    GameCanvas.popup = GameCanvas.inputPopup;
  }
}
