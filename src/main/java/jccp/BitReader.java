package jccp;

/**
 * Reads fields of a given number of bits, most significant bit first, from a packed byte array
 * (e.g. a live five-second bar).
 */
public class BitReader {
    private final byte[] data;
    private final int bitCount;
    private int position;

    /** Reads the first bitCount bits of data */
    public BitReader(byte[] data, int bitCount) {
        this.data = data;
        this.bitCount = bitCount;
    }

    /** The next field of bits (1 to 32) as an int; 32 bits give the int as it was written */
    public int readBits(int bits) throws BitReaderException {
        // Zero bits return 0 and leave the position as it was; a refused read also leaves the
        // position unchanged.
        if (bits < 0 || bits > 32 || position + bits > bitCount) {
            throw new BitReaderException("can't read " + bits + " bits at " + position + " of " + bitCount);
        }
        int value = 0;
        for (int i = 0; i < bits; i++, position++) {
            // Takes bit 7 - position % 8 of byte position / 8; the mask drops the byte's sign
            // extension.
            value = (value << 1) | ((data[position >> 3] >> (7 - (position & 7))) & 1);
        }
        return value;
    }
}
