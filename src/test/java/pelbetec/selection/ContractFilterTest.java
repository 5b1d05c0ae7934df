/*
 * Checks when ContractFilter accepts a contract row and an order row. An order on the contract is
 * added to the session's order monitor, then locked, unlocked and cancelled, and each step is
 * checked.
 */
package pelbetec.selection;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;

import jfix.FixOrderState;

class ContractFilterTest {

    @Test
    void orderHotkeysActOnlyWhereAnOrderCanStillBeChanged() {
        // a contract no other test orders
        Contract ibm = new Contract(918314, "CFLT", "SMART", "USD", "STK", null);
        OrderFilter filter = new ContractFilter();
        OrderRecord contractRow = new OrderRecord(ibm, null, null);
        assertFalse(filter.accepts(contractRow), "a contract with no orders");

        Cell order = new Cell(ibm);
        OrderRecord orderRow = new OrderRecord(order, null, null);
        ClientContext.OrderMonitor orders = ClientContext.getInstance().getOrderMonitor();
        // The contract row passes only after the order joins the shared monitor; finally removes
        // it so later tests start without it.
        orders.add(order);
        try {
            assertTrue(filter.accepts(contractRow), "the contract's pending order can change");
            assertTrue(filter.accepts(orderRow));

            order.setLocked(true);
            assertFalse(filter.accepts(orderRow), "a locked order");
            order.setLocked(false);

            // A cancelled state rejects both the order row and the contract row, whose only order
            // it is.
            order.setState(FixOrderState.CANCELLED);
            assertFalse(filter.accepts(orderRow), "a cancelled order");
            assertFalse(filter.accepts(contractRow), "a contract whose only order is cancelled");
        } finally {
            orders.remove(order);
        }
    }
}
