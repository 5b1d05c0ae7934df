package obtator.jconnection;

import java.io.IOException;
import java.io.InputStream;

/**
 * Buffers the bytes of a connection until whole messages can be taken from the front.
 */
public class MessageReader {
    private final String name;
    private final InputStream in;
    protected final ReadBuffer buffer;

    public MessageReader(String name, byte[] data, int length) {
        this.name = name;
        this.in = null;
        this.buffer = new ReadBuffer(data, length);
    }

    public MessageReader(String name, InputStream in) {
        this.name = name;
        this.in = in;
        // Starts with 8192 bytes; ReadBuffer doubles the array whenever it is full.
        this.buffer = new ReadBuffer(new byte[8192], 0);
    }

    public MessageReader(String name, Endpoint endpoint) {
        this(name, endpoint.getInputStream());
    }

    public String getName() {
        return name;
    }

    public byte[] getBuffer() {
        return buffer.getData();
    }

    public int getLength() {
        return buffer.length();
    }

    /** Length of the two header fields (8=kind|9=bodylen|), or 0 while they are not complete. */
    public int getHeaderLength() {
        byte[] data = buffer.getData();
        int separators = 0;
        for (int i = 0; i < buffer.length(); i++) {
            // Byte 1 (SOH) separates fields: with | as SOH, "8=A|9=5|" gives a header length of 8.
            if (data[i] == 1 && ++separators == 2) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Drops the first n bytes. */
    public void consume(int n) {
        buffer.consume(n);
    }

    /** Reads what the stream has, at least one byte, and takes the whole messages; returns the count, or -1 at its end. */
    public int read() throws IOException {
        if (in == null) {
            // A reader over fixed data has no stream, so it reports the end at once.
            return -1;
        }
        int n = buffer.readFrom(in);
        if (n > 0) {
            // Messages are taken only when bytes arrived; 0 or -1 leaves the buffer as it is.
            readMessages();
        }
        return n;
    }

    /** Takes the whole messages from the front of the buffer; a plain reader leaves that to its caller. */
    public void readMessages() {
    }
}
