/*
 * Checks ComboSegmentSummary on a two-leg combo order: quantity 10, segments of at most 4, and leg
 * ratios 1 and 2 for contracts 101 and 202. Fills reduce the matching leg of the segment they
 * belong to, sizes are summed per leg over all segments, and the HTML summary shows each segment's
 * size with open over filled counts.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import jalrorio.ComboLeg;
import talrenex.ComboSegment;
import talrenex.FillMessage;
import talrenex.SegmentSize;

class ComboSegmentSummaryTest {

    @Test
    void fillsReduceTheSegmentsLegAndTheSummaryShowsOpenOverFilled() {
        Contract combo = new Contract(0, "SPREAD", "SMART", "USD", "BAG", null);
        scanner.LegList legs = new scanner.LegList("");
        legs.add(new ComboLeg(101, 1, null, "JAN"));
        legs.add(new ComboLeg(202, 2, null, "FEB"));
        combo.setLegs(legs);
        Cell order = new Cell(combo);
        order.setQuantity(10);
        order.setMaxSegmentSize(4);

        ComboSegment first = new ComboSegment("007", true);
        first.setSegmentSize(101, new SegmentSize(4));
        first.setSegmentSize(202, new SegmentSize(-8));
        ComboSegment unsent = new ComboSegment("8", false);
        unsent.setSegmentSize(101, new SegmentSize(3));
        ArrayList<ComboSegment> segments = new ArrayList<ComboSegment>();
        segments.add(first);
        segments.add(unsent);

        ComboSegmentSummary summary = new ComboSegmentSummary(order);
        summary.loadSegments(segments);
        // The fill carries the order id "7" while the sent segment's id is "007"; the assertions
        // show it still reaches that segment. It takes 3 off the magnitude of leg 202's -8,
        // leaving -5.
        summary.updateMatchingOrderFill(new FillMessage(202, 3), "7");
        // A fill of 9 on leg 101 leaves that segment's size of 4 unchanged, as asserted below.
        summary.updateMatchingOrderFill(new FillMessage(101, 9), "7");

        assertEquals(-5, first.getSegmentSize(202).getSize());
        assertEquals(4, first.getSegmentSize(101).getSize());
        // Leg index 0, contract 101, sums to 4 from the sent segment plus 3 from the unsent one,
        // giving 7.
        assertEquals(7, summary.sumSizes(0));
        // The expression evaluates to 20 + 8 - 5 + 6 = 29 for leg index 1.
        assertEquals(10 * 2 + 4 * 2 - 5 + 3 * 2, summary.totalSize(1));
        assertTrue(summary.hasActiveSegment());
        String html = summary.toHtml();
        assertTrue(html.contains("1 x JAN<sup>*</sup>"), html);
        // Segment 1's row shows size 4, then 4/0 for leg 101 and 5/3 for leg 202. The latter is
        // the 5 still open over the 3 filled from the original 8.
        assertTrue(html.contains("Segment 1</td><td align=\"left\">4</td><td align=\"right\">4/0</td><td align=\"right\">5/3</td>"), html);
    }
}
