/* Part of the stand-in game server (see GameServer): one client's connection. */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

final class Session implements Runnable {

    final GameServer server;
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    Player player;
    boolean inGame;

    Session(GameServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    void start() {
        Thread thread = new Thread(this, "stand-in session");
        thread.setDaemon(true);
        thread.start();
    }

    public void run() {
        try {
            while (true) {
                byte command = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                synchronized (server) {
                    handle(command, new DataInputStream(new ByteArrayInputStream(payload)));
                }
            }
        } catch (IOException e) {
            // the client has gone
        } finally {
            synchronized (server) {
                leaveGame();
            }
            server.remove(this);
            close();
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    synchronized void send(int command, byte[] payload) {
        try {
            out.writeByte(command);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    void send(int command, Out payload) {
        send(command, payload.bytes());
    }

    void message(String text) {
        send(9, new Out().utf(text));
    }

    private void handle(int command, DataInputStream r) throws IOException {
        switch (command) {
            case -5:
                login(r.readUTF(), r.readUTF());
                break;
            case -6:
                createCharacter(r.readByte(), r.readByte(), r.readUTF());
                break;
            case 31: // the client asks for its whole state again
                enterGame();
                break;
            case 81: // logout
                leaveGame();
                send(13, new byte[0]);
                break;
            default:
                break;
        }
    }

    private void login(String account, String password) {
        Player known = server.accounts.get(account);
        if (known == null) {
            known = new Player(account, password);
            server.accounts.put(account, known);
        } else if (!known.password.equals(password)) {
            send(-5, new Out().utf("Sai mật khẩu"));
            return;
        }
        for (Session other : server.sessionsCopy()) {
            if (other != this && other.player == known) {
                // the account logs in again elsewhere: the old session ends
                other.leaveGame();
                other.player = null;
                other.send(15, new byte[0]);
            }
        }
        player = known;
        if (player.name == null) {
            send(1, new byte[0]);
        } else {
            enterGame();
        }
    }

    private void createCharacter(int classId, int look, String name) {
        if (player == null || player.name != null) {
            return;
        }
        for (Player other : server.accounts.values()) {
            if (name.equals(other.name)) {
                send(18, new Out().utf("Tên này đã có người dùng"));
                return;
            }
        }
        player.create(server.newId(), name, classId, look);
        enterGame();
    }

    // Sends the player its character, its map and what is on it, and shows it to the others there.
    void enterGame() {
        if (player == null || player.name == null) {
            return;
        }
        leaveGame();
        send(2, player.spawnData());
        send(3, new Out().s(player.mapId));
        send(8, player.stats());
        for (Session other : server.onMap(player.mapId, this)) {
            send(5, other.player.spawnData());
        }
        inGame = true;
        server.sendToMap(player.mapId, this, 5, player.spawnData());
    }

    // The server closes: the players are told where to play next (this server, as they reach it).
    void sendServerList() {
        send(11, new Out().utf("Máy chủ bảo trì. Lưu danh sách máy chủ mới?").b(1)
                .utf(socket.getLocalAddress().getHostAddress()).s(socket.getLocalPort()));
    }

    void leaveGame() {
        if (inGame) {
            inGame = false;
            server.sendToMap(player.mapId, this, 7, new Out().s(player.id).bytes());
        }
    }
}
