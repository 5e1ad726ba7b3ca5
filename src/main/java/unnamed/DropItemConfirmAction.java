package unnamed;

final class DropItemConfirmAction implements Callback {

  private final ItemGroup items;

  DropItemConfirmAction(Panel panel, ItemGroup items) {
    this.items = items;
  }

  public final void execute() {
    Effects.showConfirm("Bạn có muốn bỏ vật phẩm này không ?",
        new DropItemAction(this, this.items));
  }
}
