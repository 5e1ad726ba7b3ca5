/*
 * Carries a command byte with either an outgoing buffer, made on the first getOutput call, or an
 * incoming payload read through reader(). getData gives an empty array if nothing was written.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// One message between the client and the game server: a command and its payload.
public final class Message {

    public final byte command;
    private ByteArrayOutputStream data;
    private DataOutputStream output;
    private DataInputStream input;

    public Message(byte command) {
        this.command = command;
    }

    // A received message, read through reader().
    public Message(byte command, byte[] payload) {
        this.command = command;
        this.input = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public final DataOutputStream getOutput() {
        if (output == null) {
            data = new ByteArrayOutputStream();
            output = new DataOutputStream(data);
        }
        return output;
    }

    public final DataInputStream reader() {
        // Null for a message built with the one-argument constructor.
        return input;
    }

    public final byte[] getData() {
        return data == null ? new byte[0] : data.toByteArray();
    }

    public final void close() {
        // Only the writer is closed, and a close error is ignored.
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException e) {
        }
    }
}
