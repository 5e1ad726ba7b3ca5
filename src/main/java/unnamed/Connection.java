package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

// The session with the game server. Every message, both ways, is framed as
// [command: byte][payload length: unsigned short][payload]. A reader thread queues what
// arrives; the game loop hands it to the listener (dispatch), so that the game's state is
// only changed from the game loop.
public final class Connection implements Runnable {

    private final StreamConnection socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final PacketListener listener;
    private final Vector received = new Vector();
    private boolean closed;

    public Connection(String host, int port, PacketListener listener) throws IOException {
        this.listener = listener;
        socket = (StreamConnection) Connector.open("socket://" + host + ":" + port);
        in = socket.openDataInputStream();
        out = socket.openDataOutputStream();
        new Thread(this).start();
    }

    public final synchronized void send(Message message) {
        if (closed) {
            return;
        }
        try {
            byte[] payload = message.getData();
            out.writeByte(message.command);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    public final void run() {
        try {
            while (!closed) {
                byte command = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                received.addElement(new Message(command, payload));
            }
        } catch (IOException e) {
            close();
        }
    }

    // Ends the session; the listener hears of it (onDisconnect) after what was already received.
    public final void close() {
        synchronized (received) {
            if (closed) {
                return;
            }
            closed = true;
        }
        try {
            socket.close();
        } catch (IOException e) {
        }
        received.addElement(this);
    }

    public final void dispatch() {
        while (!received.isEmpty()) {
            Object next = received.firstElement();
            received.removeElementAt(0);
            if (next == this) {
                listener.onDisconnect();
                return;
            }
            try {
                handle((Message) next);
            } catch (IOException e) {
                System.out.println("BAD MESSAGE " + ((Message) next).command);
            }
        }
    }

    // Which incoming command calls which listener method.
    private void handle(Message m) throws IOException {
        DataInputStream r = m.reader();
        switch (m.command) {
            case -5: // login refused
            case 9: // a message from the server
                listener.onMessage(r.readUTF());
                break;
            default:
                System.out.println("UNKNOWN COMMAND " + m.command);
                break;
        }
    }
}
