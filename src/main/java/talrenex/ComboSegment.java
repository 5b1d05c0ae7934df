package talrenex;

import java.util.HashMap;
import java.util.Map;

/**
 * One segment of a segmented combo order: its id, whether it was sent, and each leg's open size by
 * the leg's contract id.
 */
public class ComboSegment {
    private final String segmentId;
    private final boolean submitted;
    /**
     * One size per leg: setting a leg's size again replaces the earlier one.
     */
    private final Map<Integer, SegmentSize> sizes = new HashMap<Integer, SegmentSize>();

    public ComboSegment(String segmentId, boolean submitted) {
        this.segmentId = segmentId;
        this.submitted = submitted;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    /** the leg's open size in this segment; null when the segment holds no such leg */
    public SegmentSize getSegmentSize(int conid) {
        // The int is boxed to Integer, matching the keys setSegmentSize stores.
        return sizes.get(conid);
    }

    public void setSegmentSize(int conid, SegmentSize size) {
        sizes.put(conid, size);
    }
}
