/* Part of the stand-in game server (see GameServer): builds the payload of a message. */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class Out {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream data = new DataOutputStream(bytes);

    Out b(int value) {
        try {
            data.writeByte(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    Out s(int value) {
        try {
            data.writeShort(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    Out i(int value) {
        try {
            data.writeInt(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    Out bool(boolean value) {
        return b(value ? 1 : 0);
    }

    Out utf(String value) {
        try {
            data.writeUTF(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    byte[] bytes() {
        return bytes.toByteArray();
    }
}
