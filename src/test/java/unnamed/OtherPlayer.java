/*
 * Plays a second client over a raw socket to the local game server. The constructor logs in and
 * creates a character, a background thread reads framed messages into a shared queue, and waitFor
 * takes matching messages out of that queue. Each frame, in both directions, is a command byte, an
 * unsigned two-byte length and that many payload bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import stubs.Out;

// A second player on the stand-in server, speaking the game's messages without a phone.
final class OtherPlayer implements Runnable {

    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final Vector received = new Vector();
    short id;

    // Logs in a new account and creates its character (the first class and look).
    OtherPlayer(String name) throws Exception {
        socket = new Socket("127.0.0.1", 19128);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
        // The reader must be running before the login is sent, because waitFor only sees what this
        // thread has queued.
        new Thread(this).start();
        send(-5, new Out().utf(name).utf("secret"));
        waitFor(1);
        send(-6, new Out().b(0).b(0).utf(name));
        // The payload of the creation reply starts with the new player's id.
        id = waitFor(2).readShort();
    }

    public void run() {
        try {
            while (true) {
                byte command = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                received.addElement(new Object[] { new Integer(command), payload });
            }
        } catch (IOException e) {
        }
    }

    // The payload of the first message with this command that arrives (within five seconds).
    DataInputStream waitFor(int command) throws Exception {
        // Ticking the canvas each round keeps the phone's own game running while the test thread
        // waits here.
        for (int i = 0; i < 500; i++) {
            for (int j = 0; j < received.size(); j++) {
                Object[] message = (Object[]) received.elementAt(j);
                if (((Integer) message[0]).intValue() == command) {
                    // The message is removed, so a second waitFor for the same command needs a
                    // second arrival.
                    received.removeElementAt(j);
                    return new DataInputStream(new ByteArrayInputStream((byte[]) message[1]));
                }
            }
            Phone.canvas.tick();
            Thread.sleep(10);
        }
        throw new AssertionError("no message " + command);
    }

    void send(int command, Out payload) throws IOException {
        byte[] bytes = payload.bytes();
        // The lock keeps the three writes of one frame from being interleaved with another
        // thread's frame.
        synchronized (out) {
            out.writeByte(command);
            out.writeShort(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    void close() throws IOException {
        socket.close();
    }
}
