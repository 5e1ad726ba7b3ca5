package unnamed;

import game.GameMidlet;

import javax.microedition.midlet.MIDlet;

final class QuitMidletAction implements Callback {
   QuitMidletAction(GameScreen screen) {
   }

   public final void run() {
      GameCanvas.popup = null;
      ((MIDlet)GameMidlet.midlet).notifyDestroyed();
   }
}
