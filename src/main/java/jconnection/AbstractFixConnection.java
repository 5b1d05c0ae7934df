/*
 * Frames incoming messages held in a MessageReader's buffer and dispatches them by message type.
 * processMessage parses the header as SOH-separated name=value tags, of which the first gives the
 * type and the second the body length. It then checks that the whole frame is buffered, calls the
 * matching abstract hook and consumes the frame. processLoop calls processMessage on the inherited
 * reader until it returns false, a runtime error escapes, or the thread is interrupted. Compressed
 * frames are inflated into a new MessageReader and fed back through processMessage.
 */
package jconnection;

import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

import jutils.Log;

import obtator.jconnection.ConnectionThread;
import obtator.jconnection.MessageReader;

/**
 * A class for processing fix messages
 */
public abstract class AbstractFixConnection extends ConnectionThread {
    protected boolean isReady() {
        return (false);
    }

    public abstract void onFixMessage(String message, byte[] data, int type);

    public abstract void onCompressedMessage(byte[] data, int type, int outLen);

    public abstract void onAuthMessage(byte[] data, int type, int outLen);

    public void onError(MessageReader in, Exception e) {
    }

    public void onRuntimeError(MessageReader in, RuntimeException e) {
        // The default rethrows, so in processLoop the exception leaves the loop before its break
        // is reached; an override that returns normally ends the loop at that break instead.
        throw e;
    }

    public void onStatus(MessageReader in, String status) {
    }

    public AbstractFixConnection(String code, MessageReader dsn) {
        super(code, dsn);
    }

    /**
     * Bytes after the body of a FIX.4.1 frame; auth frames use two fewer (5). The body-length
     * check subtracts it so that end plus trailer cannot overflow an int.
     */
    protected static final int TRAILER_LENGTH = 7;
    public static final String TYPE_CODE = "A";

    /** this the main processing loop of the connection thread */
    @Override
    public final void processLoop() {
        // Ends when processMessage returns false, a runtime error occurs, or the thread is
        // interrupted; the interrupt flag is checked only between messages.
        while (true) {
            try {
                if (processMessage(reader) == false) {
                    break;
                }
            } catch (RuntimeException e) {
                onRuntimeError(reader, e);
                break;
            }

            /* handle interrupts */
            if (isInterrupted()) {
                break;
            }
        }
    }

    /**
     * Return value meaning no frame was consumed; processLoop and the loop in processCompressed
     * both stop on it.
     */
    private static final boolean NO_FLAG = false;

    /** The incoming packet has already been read. */
    protected boolean processMessage(MessageReader reader) {
        /* process incoming data buffer */
        byte[] inBuf = reader.getBuffer();
        int inLen = reader.getLength();

        // Zero means no complete header is available, so nothing is parsed or consumed.
        final int length = reader.getHeaderLength();
        if (length == 0) {
            return (NO_FLAG);
        }

        /*
         * decode message type
         */
        String tags = new String(inBuf, 0, length);
        // Only the first two tags are read: the message type and the body length.
        StringTokenizer toke = new StringTokenizer(tags, "\001");
        Tag tagOne = new Tag(toke.nextToken()); // message type tag
        Tag taglen = new Tag(toke.nextToken()); // body length tag
        int len = taglen.getIntValue();
        // Rejects a negative length and any length that would push header plus body plus trailer
        // past Integer.MAX_VALUE; with a 20-byte header the limit is MAX_VALUE minus 27.
        if (len < 0 || len > Integer.MAX_VALUE - length - TRAILER_LENGTH) {
            Log.err("Error: invalid body length " + len);
            onStatus(reader, "Invalid body length " + len);
            return (NO_FLAG);
        }

        int end = length + len;
        // end excludes the trailer here; with too few buffered bytes the frame stays unconsumed
        // for a later call. Example: header 20, body 100 gives end 120.
        if (inLen < end) {
            return (NO_FLAG);
        }

        String fixType = Log.normalize(tagOne.getValue());

        /* handle compressed stream specially */
        if (fixType.equals("FIXCOMP")) {
            // The compressed payload starts right after the header. The whole frame is consumed
            // even if inflation fails, since processCompressed catches its own errors.
            processCompressed(inBuf, length);
            reader.consume(end);
            return (true);
        }

        /* out-of-band message */
        if (fixType.equals("O")) {
            try {
                // The header length and body length are passed as type and outLen. Handler
                // exceptions are logged and the frame is still consumed, so one bad message does
                // not stall the stream; the auth and FIX branches do the same.
                onCompressedMessage(inBuf, length, len);
            } catch (Exception e) {
                Log.error("Error processing out-of-band msg", e);
            }

            reader.consume(end);
            return (true);
        }

        /*
         * AUTHENTICATION MSG
         */
        if (fixType.equals("1")) {

            /* skip message if we have not received all data */
            end += TRAILER_LENGTH - 2;

            // Auth frames need five bytes beyond the body: header 20 and body 100 require 125
            // buffered bytes.
            if (inLen < end) {
                Log.info("Need more data for auth msg");
                return (NO_FLAG);
            }

            try {
                onAuthMessage(inBuf, length, len);
            } catch (Exception e) {
                Log.error("Error processing auth msg", e);
            }

            reader.consume(end);
            return (true);
        }

        /*
         * FIX message
         */
        if (fixType.equals("FIX.4.1")) {

            /* skip message if we have not received all data */

            end += TRAILER_LENGTH;

            // FIX.4.1 frames need the full seven-byte trailer: header 20 and body 100 make end
            // 127, and inBuf[126] must be 0x01; a mismatch is only logged.
            if (inLen < end) {
                Log.info("Need even more data:" + inLen
                        + " of " + end);
                return (NO_FLAG);
            }

            try {
                if (inBuf[end - 1] != 0x01) {
                    Log.err("Error: last character of fix msg must be separator");
                }
                // message body without the trailer
                String fixBuf = new String(inBuf, length, end - length
                        - TRAILER_LENGTH);

                // The handler receives the body text without header or trailer, the whole raw
                // buffer, and the header length as its third argument.
                onFixMessage(fixBuf, inBuf, length);
            } catch (Exception e) {
                Log.error("Error processing FIX msg", e);
            }

            reader.consume(end);
            return (true);
        }

        // An unknown type leaves the frame unconsumed and returns false, which ends processLoop.
        Log.err("Error: unknown fix type " + fixType);
        onStatus(reader, "Unknown fix type " + fixType);
        return (NO_FLAG);
    }

    private void processCompressed(byte[] buffer, int off) {
        MessageReader stream = null;
        try {
            /* decompress COMP stream and wrap in new reader */
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Inflation starts after the outer frame's header bytes are skipped.
            InflaterReader reader = new InflaterReader(buffer);
            reader.skipBytes(off);
            int len = reader.decompressInto(baos);
            stream = new MessageReader("Decompressed Data", baos.toByteArray(),
                    len);
            // Decompressed frames are processed in turn until processMessage returns false; a
            // nested FIXCOMP frame recurses through this method.
            while (processMessage(stream)) {
            }
        } catch (Exception e) {
            Log.error("Error processing compressed msg - ", e);
            // stream is still null if the failure happens before the decompressed reader is built.
            onError(stream, e);
        }
    }

    /**
     * Returns the count of bytes from start through the first 0x01, inclusive, or 0 when none
     * follows; for example, start 3 with a separator at index 5 returns 3.
     */
    protected static int findSeparator(byte[] buf, int start) {
        int i;
        for (i = start; i < buf.length; i++) {
            if (buf[i] == 1) {
                return (i - start + 1);
            }
        }
        return (0);
    }
}
