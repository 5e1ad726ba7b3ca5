/*
 * Prints "server >> result" to standard error, then branches on the result. "-1" relogs into the
 * stored server; any other value raises a confirm whose accept callback receives the result.
 */
package unnamed;

final class ServerLoginAction implements Callback {
   private GameScreen screen;
   private final String server;
   private final String result;

   ServerLoginAction(GameScreen screen, String server, String result) {
      this.screen = screen;
      this.server = server;
      this.result = result;
   }

   public final void run() {
      System.err.println(this.server + " >> " + this.result);
      if (!this.result.equals("-1")) {
         GameCanvas.confirm("Game sẽ tự động thoát. Vui lòng đăng nhập lại sau ít phút sau khi nạp.", new OpenTopUpPageAction(this, this.result), new DeclineTopUpPageAction(this));
      } else {
         this.screen.relogin(this.server);
      }
   }
}
