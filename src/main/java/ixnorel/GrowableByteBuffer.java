/*
 * Collects bytes in an array that grows when an append would overflow it; length counts the bytes
 * written, and clear resets only that count, keeping the array.
 */
package ixnorel;

public class GrowableByteBuffer {

    private static final int CHUNK_SIZE = 2048;
    private byte[] data;
    private int length = 0;
	private boolean flagged;
    
    public byte[] getData() {
		return data;
	}

	public int getLength() {
		return length;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public GrowableByteBuffer(int size) {
        this.data = new byte[size];
    }

    public void clear() {
        length = 0;
    }

    private int maxOf3(int a, int b, int c) { return Math.max(Math.max(a, b), c); }

    private void ensureCapacity(int addition) {
        // The new size is the largest of the needed length, the old size plus 2048, and 1.2 times
        // the old size; a full 4096-byte buffer taking 100 more bytes grows to max(4196, 6144,
        // 4915) = 6144.
        byte[] ndata = new byte[maxOf3(length + addition, data.length + CHUNK_SIZE, (int) (data.length * 1.2))];
        System.arraycopy(data, 0, ndata, 0, data.length);
        data = ndata;
    }

    public void appendBytes(byte[] input, int cap) {
        if (cap + length > data.length) {
            ensureCapacity(cap);
        }
        System.arraycopy(input, 0, data, length, cap);
        length += cap;
    }

    public void appendByte(byte x) {
    	if (length + 1 > data.length) {
    		ensureCapacity(CHUNK_SIZE);
    	}
   		data[length] = x;
    	length++;
    }
}
