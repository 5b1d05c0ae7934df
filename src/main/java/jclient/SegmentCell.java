package jclient;

/**
 * A leg's cell in a segment row: the leg's open size over its filled size, right-aligned.
 */
class SegmentCell implements AlignedCell {
    private final SegmentTotals row;
    private final int index;

    SegmentCell(SegmentTotals row, int index) {
        this.row = row;
        this.index = index;
    }

    public String getAlignment() {
        return "right";
    }

    @Override
    public String toString() {
        // The index must be valid in both arrays; with 3 and 7 at that index, the text is "3/7".
        return row.baselines[index] + "/" + row.deltas[index];
    }
}
