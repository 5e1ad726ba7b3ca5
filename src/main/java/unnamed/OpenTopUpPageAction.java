/*
 * Callback that hands its stored message to GameMidlet.openUrl as the address to open.
 */
package unnamed;

import game.GameMidlet;

final class OpenTopUpPageAction implements Callback {
   private final String message;

   OpenTopUpPageAction(ServerLoginAction action, String message) {
      this.message = message;
   }

   public final void run() {
      GameMidlet.openUrl(this.message);
   }
}
