package unnamed;

final class SellCollectableAction implements Callback {

  private Panel panel;

  private final Item item;

  SellCollectableAction(Panel panel, Item item) {
    this.panel = panel;
    this.item = item;
  }

  public final void execute() {
    this.panel.collectables.removeElement(this.item);
    Effects.game.player.statPoints[0] += this.item.info.sellPrice;
    Effects.refreshScreen();
  }
}
