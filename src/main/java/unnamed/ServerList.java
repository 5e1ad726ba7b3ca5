package unnamed;

import game.GameMidlet;

// The game servers the Lobby offers: the list saved on the phone ("nsv", "IP<i>", "PORT<i>"),
// or, until one is saved, the one that the MIDlet's settings name (Server-IP, Server-Port).
public final class ServerList {

    /**
     * These are parallel arrays: serverPorts[i] is the port of serverNames[i]. Both stay empty
     * when nothing is saved and the settings lack either value.
     */
    public static String[] serverNames = new String[0];
    public static short[] serverPorts = new short[0];
    private static ServerList instance;

    public static ServerList getInstance() {
        if (instance == null) {
            instance = new ServerList();
            instance.load();
        }
        return instance;
    }

    // Ends the session with the server, and reads the list back from the phone.
    public final void refresh() {
        endSession();
        load();
    }

    // Ends the session with the server, quietly: the game does not hear of it.
    public final void endSession() {
        GamePacketSender sender = GamePacketSender.getInstance();
        Connection connection = sender.connection;
        // The sender drops the connection first, and the old connection is closed after that.
        sender.connection = null;
        if (connection != null) {
            connection.close();
        }
    }

    private void load() {
        byte[] count = Storage.readRecord("nsv");
        if (count != null && count.length > 0) {
            // count[0] is a signed byte, so at most 127 servers can be listed, and a negative
            // count throws.
            serverNames = new String[count[0]];
            serverPorts = new short[count[0]];
            for (int i = 0; i < count[0]; i++) {
                serverNames[i] = Storage.readString("IP" + i);
                // A port above 32767 wraps in the short, so 40000 becomes -25536. A missing or
                // non-numeric PORT record throws.
                serverPorts[i] = (short) Integer.parseInt(Storage.readString("PORT" + i));
            }
        } else {
            // The settings are read only when "nsv" is missing or empty.
            String host = GameMidlet.midlet.getAppProperty("Server-IP");
            String port = GameMidlet.midlet.getAppProperty("Server-Port");
            if (host != null && port != null) {
                serverNames = new String[] { host.trim() };
                serverPorts = new short[] { (short) Integer.parseInt(port.trim()) };
            }
        }
    }
}
