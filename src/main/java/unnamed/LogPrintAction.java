package unnamed;

import game.GameMidlet;

final class LogPrintAction implements Callback {
   private final String message;

   LogPrintAction(ServerLoginAction action, String message) {
      this.message = message;
   }

   public final void run() {
      GameMidlet.openUrl(this.message);
   }
}
