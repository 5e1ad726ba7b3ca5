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
      String[] hosts = names;
      int count = hosts.length;
      String key = "nsv";

      try {
         Storage.writeRecord(key, new byte[]{(byte)count});
      } catch (Exception e) {
      }

      for(int i = 0; i < hosts.length; ++i) {
         Storage.writeRecord("IP" + i, hosts[i]);
         Storage.writeRecord("PORT" + i, String.valueOf(ports[i]));
      }

      Lobby.getInstance().show();
   }
}
