/*
 * Opens a conversation with the selected player: the empty entry only registers the name, select
 * makes it current, and refresh shows the panel.
 */
package unnamed;

final class MessagePlayerAction implements Callback {
   private GameScreen screen;

   MessagePlayerAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MessagePanel.getInstance().addEntry("", ((Fighter)this.screen.selectedPlayer).name);
      MessagePanel.getInstance().select(((Fighter)this.screen.selectedPlayer).name);
      MessagePanel.getInstance().refresh();
   }
}
