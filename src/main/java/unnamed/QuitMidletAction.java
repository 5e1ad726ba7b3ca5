/*
 * Clears the popup, then tells the platform through notifyDestroyed that the MIDlet has ended.
 */
package unnamed;

import game.GameMidlet;

final class QuitMidletAction implements Callback {
   QuitMidletAction(GameScreen screen) {
   }

   public final void run() {
      GameCanvas.popup = null;
      GameMidlet.midlet.notifyDestroyed();
   }
}
