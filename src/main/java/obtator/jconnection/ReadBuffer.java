package obtator.jconnection;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The bytes read from a connection and not yet taken as messages; they are taken from the front.
 */
public class ReadBuffer {
    private byte[] data;
    private int length;

    public ReadBuffer(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    public int length() {
        return length;
    }

    /** Drops the first n bytes. */
    public void consume(int n) {
        // Moves the remaining bytes to the front; n must lie between 0 and length.
        System.arraycopy(data, n, data, 0, length - n);
        length -= n;
    }

    /** Reads what the stream has, at least one byte; returns the count, or -1 at its end. */
    int readFrom(InputStream in) throws IOException {
        if (length == data.length) {
            // Doubling when full leaves room to read at least one byte, e.g. 8192 grows to 16384.
            data = Arrays.copyOf(data, data.length * 2);
        }
        // Reads into the free tail; a count of -1 leaves the length unchanged.
        int n = in.read(data, length, data.length - length);
        if (n > 0) {
            length += n;
        }
        return n;
    }
}
