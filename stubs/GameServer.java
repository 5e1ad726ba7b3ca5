/*
 * The stand-in game server of Nam Quốc Sơn Hà: not the real one, which is not part of this
 * project. It speaks the game's messages (see unnamed.Connection for the framing) over TCP and
 * keeps, while it runs, the accounts, their characters and the world they play in. Every answer
 * is computed from what the clients send; payments always answer unpaid.
 *
 * Start: java stubs.GameServer [game.jad | port] (the port is the Server-Port of game.jad).
 */
package stubs;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameServer implements Runnable {

    final ServerSocket socket;
    final Map<String, Player> accounts = new HashMap<String, Player>();
    final List<Session> sessions = new ArrayList<Session>();
    private short nextId = 1000;
    final World world = new World(this);

    public GameServer(int port) throws IOException {
        socket = new ServerSocket(port);
    }

    public static void main(String[] args) throws Exception {
        String setting = args.length > 0 ? args[0] : "game.jad";
        int port = setting.matches("\\d+") ? Integer.parseInt(setting) : portOf(setting);
        System.out.println("Stand-in game server on port " + port);
        final GameServer server = new GameServer(port);
        // stopped (Ctrl-C), it sends the connected players their server list, as close() does, and
        // waits (a minute at most) for them to leave, so that they can answer it
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                try {
                    server.close();
                    for (int i = 0; i < 600 && !server.sessionsCopy().isEmpty(); i++) {
                        Thread.sleep(100);
                    }
                } catch (Exception e) {
                }
            }
        });
        server.run();
    }

    // The Server-Port of a JAD file.
    static int portOf(String jad) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(jad), "UTF-8"));
        try {
            for (String line; (line = in.readLine()) != null;) {
                if (line.startsWith("Server-Port:")) {
                    return Integer.parseInt(line.substring(12).trim());
                }
            }
        } finally {
            in.close();
        }
        throw new IOException("no Server-Port in " + jad);
    }

    public GameServer start() {
        Thread thread = new Thread(this, "stand-in server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void run() {
        world.start();
        try {
            while (true) {
                Socket client = socket.accept();
                Session session = new Session(this, client);
                synchronized (this) {
                    sessions.add(session);
                }
                session.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    public void close() throws IOException {
        socket.close();
        world.stop();
        // the players are told where to play next; their sessions end when they leave
        for (Session session : sessionsCopy()) {
            session.sendServerList();
        }
    }

    private short nextItemId = 100;

    synchronized short newId() {
        return nextId++;
    }

    // the ids of the things players own: 100 to 499
    synchronized short newItemId() {
        return nextItemId++;
    }

    synchronized List<Session> sessionsCopy() {
        return new ArrayList<Session>(sessions);
    }

    synchronized void remove(Session session) {
        sessions.remove(session);
    }

    // The sessions of the players on a map, but one.
    List<Session> onMap(int mapId, Session except) {
        List<Session> result = new ArrayList<Session>();
        for (Session session : sessionsCopy()) {
            if (session != except && session.player != null && session.inGame && session.player.mapId == mapId) {
                result.add(session);
            }
        }
        return result;
    }

    void sendToMap(int mapId, Session except, int command, byte[] payload) {
        for (Session session : onMap(mapId, except)) {
            session.send(command, payload);
        }
    }
}
