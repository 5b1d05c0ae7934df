/*
 * Checks how SummaryComparator orders SummaryNode rows, each built from one NetLiquidation tag
 * value, and how a node for an account position is named.
 */
package jalrotor.summary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jalrotor.AccountPosition;
import jalrotor.AccountTagValue;
import jalrotor.defaults.AccountSpec;

class SummaryComparatorTest {
    /**
     * Builds a one-entry node for the account with the given formatted value; a non-null parent
     * makes it a child row.
     */
    private static SummaryNode node(String account, String value, SummaryNode parent) {
        AccountTagValue entry = new AccountTagValue(new AccountSpec(account), "NetLiquidation", "USD", 1, value, "", 0, "");
        return new SummaryNode(new AccountTagValue[] {entry}, parent);
    }

    @Test
    void summaryRowsSortByTheirValueAndChildrenByTheirParent() {
        SummaryNode small = node("U1", "9,500.00", null);
        SummaryNode large = node("U2", "10,000.00", null);
        SummaryNode childOfSmall = node("U1", "99,000.00", small);

        // Two false flags give a numeric order. A first flag of true below gives a text order, and
        // a second flag of true makes the rows compare as equal.
        SummaryComparator numeric = new SummaryComparator(new SummaryColumn("NetLiquidation", "Net", false, false));
        // Numbers, not text: "9,500.00" sorts below "10,000.00".
        assertTrue(numeric.compare(small, large) < 0);
        // A child sorts by its parent's value: 99,000.00 under the 9,500.00 row still sorts below
        // 10,000.00, and it ties with its parent.
        assertTrue(numeric.compare(childOfSmall, large) < 0);
        assertEquals(0, numeric.compare(childOfSmall, small));

        SummaryComparator text = new SummaryComparator(new SummaryColumn("NetLiquidation", "Net", true, false));
        // As text, "9" comes after "1", so 9,500.00 sorts above 10,000.00.
        assertTrue(text.compare(small, large) > 0);
        assertEquals(0, new SummaryComparator(new SummaryColumn("NetLiquidation", "Net", false, true)).compare(small, large));
    }

    @Test
    void anOrderRowIsNamedAndMarkedAsATopLevelRow() {
        AccountPosition order = new AccountPosition();
        order.setAccountSpec(new AccountSpec("U1", "Growth"));
        SummaryNode node = new SummaryNode(order);
        assertEquals("Growth", node.getDisplayName());
        assertEquals("", node.getTreePrefix());
    }
}
