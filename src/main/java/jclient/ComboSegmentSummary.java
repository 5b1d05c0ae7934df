package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import jalrorio.ComboLeg;
import jalrorio.ComboLegList;
import talrenex.ComboSegment;
import talrenex.FillMessage;
import talrenex.OrderId;
import talrenex.SegmentSize;
import ji18n.Language;
import jutils.ClientUtils;

/**
 * Builds the HTML summary of a segmented two-leg combo, one table row per submitted segment.
 */
public class ComboSegmentSummary {

    /**
     * Both leg columns carry an asterisk, which the footer written by toHtml explains as open size
     * over filled size.
     */
    private static String buildHeader(String leftLeg, String rightLeg) {
        StringBuilder sb = new StringBuilder();
        sb.append("<p>");
        sb.append(partialLegInSizeLabel);
        sb.append("</p>");
        sb.append("<table width=100% border=1 style=\"padding:0\"><tr>");
        sb.append("<td>").append(segmentsLabel).append("</td><td>").append(comboLabel)
                .append("</td><td>").append(leftLeg).append(asterisk).append("</td><td>")
                .append(rightLeg).append(asterisk).append("</td></tr>");
        return sb.toString();
    }
    private final static String comboLabel = Language.get("Combo");
    private final static String partialLegInSizeLabel = Language.get("Partial_legin_size");
    private final static String segmentsLabel = Language.get("Segments");


    /** map segment key => ComboSegment */
    private final TreeMap segments = new TreeMap();
    private final Cell owner;
    private final static String asterisk = "<sup>*</sup>";

    public ComboSegmentSummary(Cell owner) {
        this.owner = owner;
    }

    /**
     * Adds to the existing map without clearing it. Segments whose ids normalize to the same key
     * replace earlier ones, so the last one wins.
     */
    public void loadSegments(ArrayList comboSegments) {
        // index the segments by their normalized key
        for (int i = 0; i < comboSegments.size(); i++) {
            ComboSegment segment = (ComboSegment) comboSegments.get(i);
            String key = OrderId.normalize(segment.getSegmentId(), false);
            segments.put(key, segment);
        } // for
    }

    /**
     * Called after an order fill update; reduces the size of the matching
     * segment's leg by the filled size.
     *
     * @param msg the fill message
     * @param parentOrderId the segment key, also recorded as the execution id
     */
    public void updateMatchingOrderFill(FillMessage msg, String parentOrderId) {

        // an update to matching order row
        String segmentKey = OrderId.normalize(parentOrderId, false);
        // The key is normalized the same way as in loadSegments, or the lookup would miss.
        ComboSegment comboSegment = (ComboSegment) segments.get(segmentKey);
        if (comboSegment == null) {
            ClientUtils.debug("Can't find comboSegment when updateMatchingOrderFill");
            return;
        }


        SegmentSize segmentSize = comboSegment.getSegmentSize(msg.getConid());

        if (segmentSize == null) {
            ClientUtils.debug("Can't find SegmentSize when updateMatchingOrderFill");
            return;
        }

        int removeSegmentSize = segmentSize.getSize();
        // A leg with nothing outstanding is left unchanged.
        if (removeSegmentSize == 0) {
            return;
        }

        String execId = parentOrderId;
        boolean hasExec = ClientUtils.isEqual(execId, segmentSize.getExecId());
        // A repeated exec id is only logged. The fill is still applied below.
        if (hasExec) {
            ClientUtils.warning("Same execId updated already?? " + execId);
        }

        int lz = msg.getLastSize();

        // The sign of the outstanding size is kept. For example, a size of -5 and a last fill of 3
        // give 2, which is stored as -2.
        int newSize = Math.abs(removeSegmentSize) - Math.abs(lz);
        if (newSize >= 0) {

            newSize = removeSegmentSize >= 0 ? newSize : -newSize;
        } else {
            // A fill larger than the outstanding size is rejected and leaves the size unchanged.
            ClientUtils.debug("Wrong matching update size from " + removeSegmentSize + "-" + lz);
            return;
        }

        // The exec id is stored together with the new size so that the same id arriving later
        // triggers the warning above.
        segmentSize.setSize(newSize);
        segmentSize.setExecId(execId);



        ClientUtils.debug("updateMatchingOrderFill " + msg.getConid() + " " + execId + " lz " + msg.getLastSize() + " old size " + removeSegmentSize + " new size " + newSize);

    }

    /**
     * Return sum of the outstanding sizes of this leg
     * @param legIndex the leg index
     * @return integer size
     */
    public int sumSizes(int legIndex) {
        // Sizes are signed, so segments of opposite sign can cancel each other out. Segments
        // without this leg contribute nothing.
        int sum = 0; // aggregate across segments

        // get instrument for this leg
        ComboLeg leg = owner.getContract().getComboLegs().getLeg(legIndex);
        Iterator it = segments.values().iterator();
        while (it.hasNext()) {
            ComboSegment segment = (ComboSegment) it.next();

            SegmentSize size = segment.getSegmentSize(leg.getConid());
            if (size == null) {
                continue;
            }


            int legSize = size.getSize();
            sum += legSize;

        } // iterating over segments

        return sum;

    }

    /**
     * True as soon as any segment is submitted. An empty map gives false.
     */
    public boolean hasActiveSegment() {
        Iterator it = segments.values().iterator();
        while (it.hasNext()) {
            ComboSegment segment = (ComboSegment) it.next();
            boolean activeSegment = segment.isSubmitted();
            if (activeSegment) {
                return true;
            }
        }
        return false;
    }

    /**
     * Max of the given comboSegment's leg sizes, each divided by the leg's
     * ratio and rounded up.
     */
    private int maxSegmentSize(ComboSegment comboSegment) {
        // Stays 0 when no leg has a nonzero size.
        int max = 0;

        for (int j = 0; j < owner.getContract().getComboLegs().getLegCount(); j++) {

            ComboLeg leg = owner.getContract().getComboLegs().getLeg(j);
            SegmentSize legSize = comboSegment.getSegmentSize(leg.getConid());
            if (legSize == null) {
                continue;
            }

            int size = legSize.getSize();
            if (size != 0) {
                // The cast to double avoids integer division. For example, a size of -7 with ratio
                // 2 gives ceil(3.5) = 4.
                size = (int) Math.ceil(Math.abs((double) legSize.getSize() / leg.getRatio()));
                max = Math.max(max, size);
            }

        } // for
        return max;
    }

    /**
     * Total size of the given leg: the parent size times the leg ratio, plus
     * for each segment its max size times the leg ratio, less the size of the
     * leg already submitted in that segment.
     */
    public int totalSize(int legIndex) {
        ComboLeg leg = owner.getContract().getComboLegs().getLeg(legIndex);
        int totalSize = 0;
        // Starts from the parent size in leg units. For example, an order size of 10 with ratio 2
        // gives 20.
        totalSize = Math.abs(owner.getOrderSize() * leg.getRatio());
        Iterator it = segments.values().iterator();
        while (it.hasNext()) {
            ComboSegment comboSegment = (ComboSegment) it.next();

            int segmentSize = maxSegmentSize(comboSegment);

            SegmentSize legSize = comboSegment.getSegmentSize(leg.getConid());
            boolean alreadySubmitted = legSize != null ? legSize.getSize() != 0 : false;
            // Each segment adds its max size in leg units and subtracts what this leg already
            // holds in it. For example, a max of 4 with ratio 2 and a leg size of 3 adds 8 and
            // subtracts 3.
            totalSize += segmentSize * leg.getRatio();

            if (alreadySubmitted) {
                totalSize -= Math.abs(legSize.getSize());
            }

        }
        return totalSize;
    }

    public String toHtml() {
        // Returns null unless the owner is a segmented combo with exactly two legs.
        if (owner == null) {
            return null;
        }
        if (!owner.getContract().isCombo()) {
            return null;
        }
        if (owner.getContract().getComboLegs().getLegCount() != 2) {
            return null;
        }
        if (!owner.isSegmented()) {
            return null;
        }


        // we know we have a combo of 2 legs

        ComboLegList comboLegs = owner.getContract().getComboLegs();
        ComboLeg leg1 = comboLegs.getLeg(0);
        ComboLeg leg2 = comboLegs.getLeg(1);

        StringBuilder retval = new StringBuilder();
        retval.append("<html>");
        retval.append(buildHeader(leg1.getDescription(), leg2.getDescription()));
        int count = 0;
        // accumulator row for total
        SegmentTotals accumulator = new SegmentTotals(this, Language.get("Total"), -1);
        // TreeMap iteration visits segments in sorted key order, so rows are numbered in that
        // order.
        Iterator it = segments.keySet().iterator();
        while (it.hasNext()) {
            String segKey = (String) it.next();

            ComboSegment comboSegment = (ComboSegment) segments.get(segKey);
            if (comboSegment == null) {
                continue;
            }

            boolean submitted = comboSegment.isSubmitted();

            // don't show unsent ones
            if (submitted) {

                SegmentTotals segTotals = buildSegmentRow(comboSegment, leg1, leg2, count);
                accumulator.accumulate(segTotals);
                segTotals.appendTo(retval);

                count++;
            } // if segment sent

        } // for all the segments

        // A total row is only worth adding when more than one segment row was shown.
        if (count > 1) {
            accumulator.appendTo(retval);
        }

        retval.append("</table><p style=\"text-align:right;\"><sup>*Open Size/Filled Size</sup></p>");

        retval.append("</html>");

        return retval.toString();
    }

    private SegmentTotals buildSegmentRow(ComboSegment segment, ComboLeg leg1, ComboLeg leg2, int segmentPosition) {

        int maxSegmentSize = maxSegmentSize(segment);

        // one row per segment, numbered from 1
        SegmentTotals row = new SegmentTotals(this, segment.getSegmentId(), segmentPosition + 1);

        // calculate open/filled size for each leg
        row.computeRow(0, leg1, segment.getSegmentSize(leg1.getConid()), maxSegmentSize);
        row.computeRow(1, leg2, segment.getSegmentSize(leg2.getConid()), maxSegmentSize);

        // segment total is the max segment size
        row.total = maxSegmentSize;
        return row;
    }

    /**
     * Every element must be non-null, because toString is called on each one. Cells other than
     * AlignedCell are left-aligned.
     */
    static void appendCells(StringBuilder sb, Object[] row) {
        sb.append("<tr>");
        for (Object cell : row) {
            if (cell instanceof AlignedCell) {
                sb.append("<td align=\"").append(((AlignedCell) cell).getAlignment()).append("\">");
            } else {
                sb.append("<td align=\"left\">");
            }
            sb.append(cell.toString());
            sb.append("</td>");
        }
        sb.append("</tr>");
    }

}
