/*
 * Wraps a byte array in a buffered stream that feeds an InflaterInputStream. skipBytes advances
 * the buffered stream past an uncompressed prefix, so it must be called before decompressInto.
 * decompressInto then writes the inflated bytes to the given output stream, returns how many it
 * wrote and closes the inflater.
 */
package jconnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.InflaterInputStream;

import jutils.Log;

/**
 * Reader capable of decompressing a deflate-compressed message.
 */
public class InflaterReader {
    private InflaterInputStream inflater;
    private BufferedInputStream bufferedInput;

    public InflaterReader(byte[] data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        bufferedInput = new BufferedInputStream(bais);
        inflater = new InflaterInputStream(bufferedInput);
    }

    public void skipBytes(long n) {
        try {
            // Skips on the buffered input, not the inflater, so n counts raw input bytes; failures
            // are only logged.
            bufferedInput.skip(n);
        } catch (Exception e) {
            Log.err("Error: could not skip bytes - " + e);
        }
    }

    /** @param out The decompressed data will be written to the specified OutputStream */
    public int decompressInto(ByteArrayOutputStream out) throws IOException {
        try {
            byte[] buf = new byte[2048];
            int nbytes = inflater.read(buf);
            if (nbytes != -1) {
                out.write(buf, 0, nbytes);
            }
            int n = 0;
            // InflaterInputStream.available returns 0 once end of stream is reached, which ends
            // the loop.
            while (inflater.available() != 0 && n != -1) {
                n = inflater.read(buf);
                if (n != -1) {
                    nbytes += n;
                    out.write(buf, 0, n);
                }
            }
            inflater.close();
            return nbytes;
        } catch (IOException e) {
            Log.error("Error decompressing", e);
            throw e;
        }
    }
}
