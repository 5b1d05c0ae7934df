package obtator.jconnection;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Buffers the bytes of a connection until whole messages can be taken from the front.
 */
public class MessageReader {
    private final String name;
    private final InputStream in;
    private byte[] buffer;
    private int length;

    public MessageReader(String name, byte[] data, int length) {
        this.name = name;
        this.in = null;
        this.buffer = data;
        this.length = length;
    }

    public MessageReader(String name, InputStream in) {
        this.name = name;
        this.in = in;
        this.buffer = new byte[8192];
    }

    public String getName() {
        return name;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getLength() {
        return length;
    }

    /** Length of the two header fields (8=kind|9=bodylen|), or 0 while they are not complete. */
    public int getHeaderLength() {
        int separators = 0;
        for (int i = 0; i < length; i++) {
            if (buffer[i] == 1 && ++separators == 2) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Drops the first n bytes. */
    public void consume(int n) {
        System.arraycopy(buffer, n, buffer, 0, length - n);
        length -= n;
    }

    /** Reads what the stream has, at least one byte; returns the count, or -1 at its end. */
    public int read() throws IOException {
        if (in == null) {
            return -1;
        }
        if (length == buffer.length) {
            buffer = Arrays.copyOf(buffer, buffer.length * 2);
        }
        int n = in.read(buffer, length, buffer.length - length);
        if (n > 0) {
            length += n;
        }
        return n;
    }
}
