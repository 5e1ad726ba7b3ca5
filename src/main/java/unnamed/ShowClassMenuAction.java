/*
 * Opens the canvas menu with five class buttons. In button order, each is wired to a pick callback
 * that loads classOptions entries 0 through 4. The screen field is package-visible so those
 * callbacks can reach the item list.
 */
package unnamed;

import java.util.Vector;

final class ShowClassMenuAction implements Callback {
   final GameScreen screen;

   ShowClassMenuAction(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Vector options = new Vector();
      options.addElement(new Button("Kiếm khách", new PickClass0Action(this)));
      options.addElement(new Button("Chiến binh", new PickClass1Action(this)));
      options.addElement(new Button("Pháp sư", new PickClass2Action(this)));
      options.addElement(new Button("Đấu sỹ", new PickClass3Action(this)));
      options.addElement(new Button("Cung thủ", new PickClass4Action(this)));
      GameCanvas.menu.show(options, 3);
   }
}
