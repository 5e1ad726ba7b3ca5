/* Part of the stand-in game server (see GameServer): builds the payload of a message. The tests'
 * second player uses it too. */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Out {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream data = new DataOutputStream(bytes);

    public Out b(int value) {
        try {
            data.writeByte(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Out s(int value) {
        try {
            data.writeShort(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Out i(int value) {
        try {
            data.writeInt(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Out bool(boolean value) {
        return b(value ? 1 : 0);
    }

    public Out utf(String value) {
        try {
            data.writeUTF(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public byte[] bytes() {
        return bytes.toByteArray();
    }
}
