/*
 * Holds a compressed fundamentals payload with its type and decompresses it into text through
 * Codec.decompress on each call to getDataText.
 */
package solleza.xml;

import feature.company.fundamentals.types.FundamentalsType;
import feature.mt.shared.Codec;

public class FundamentalsEvent
extends Event {
    private byte[] m_data;
    private FundamentalsType m_type;

    public FundamentalsType getType() {
        return this.m_type;
    }

    public FundamentalsEvent(byte[] data, FundamentalsType type) {
        this.m_data = data;
        this.m_type = type;
    }

    public String getDataText() {
        // When QueryResponse.NOTIFY_NAME is zero, null or zero-length data returns an empty string
        // without calling the codec.
        if (QueryResponse.NOTIFY_NAME == 0 && this.isEmpty()) {
            return "";
        }
        return Codec.decompress(this.m_data);
    }

    /**
     * When QueryResponse.NOTIFY_NAME is zero, null data counts as empty, as does an array of
     * length zero.
     */
    public boolean isEmpty() {
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (this.m_data == null) {
                return true;
            }
        }
        int length = this.m_data.length;
        if (QueryResponse.NOTIFY_NAME != 0) {
            return (length & 1) != 0;
        }
        return length == 0;
    }
}
