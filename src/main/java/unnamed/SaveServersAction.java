/*
 * Replaces the server list's names and ports with the stored arrays, saves them to storage, then
 * shows the lobby.
 */
package unnamed;

final class SaveServersAction implements Callback {
   private final String[] names;
   private final short[] ports;

   SaveServersAction(GameScreen screen, String[] names, short[] ports) {
      this.names = names;
      this.ports = ports;
   }

   public final void run() {
      GameCanvas.popup = null;
      ServerList.getInstance().refresh();
      ServerList.serverNames = this.names;
      ServerList.serverPorts = this.ports;
      String[] names = this.names;
      short[] ports = this.ports;

      try {
         // The count is stored as one byte, so 128 entries would be saved as -128. The ports array
         // must be at least as long as names, because each index i is written as records IP<i> and
         // PORT<i>.
         Storage.writeRecord("nsv", new byte[]{(byte)names.length});
      } catch (Exception e) {
      }

      for(int i = 0; i < names.length; ++i) {
         Storage.writeRecord("IP" + i, names[i]);
         Storage.writeRecord("PORT" + i, String.valueOf(ports[i]));
      }

      Lobby.getInstance().show();
   }
}
