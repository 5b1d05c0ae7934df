/*
 * Loads exercise allocations for one contract, adds a negative quantity for another, and checks
 * the quantities per account, the totals and which conids count as active.
 */
package trader.exercise.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jalrotor.defaults.AccountSpec;
import talrenex.AccountAllocation;
import talrenex.AllocationList;

/** Exercise requests add up per contract and account; only contracts with a positive total are active. */
class ContractQuantitiesTest {
    @Test
    void requestsAddUpAndOnlyPositiveTotalsAreActive() {
        AllocationList allocations = new AllocationList();
        allocations.add(new AccountAllocation("U1", 2.9));
        allocations.add(new AccountAllocation("U2", 0.5));
        allocations.add(new AccountAllocation("U1", 3));
        ContractQuantities quantities = new ContractQuantities();
        quantities.loadRequests(1001, allocations);
        quantities.addQuantity(-4, 2002, new AccountSpec("U1"));

        // Fractions are dropped: U1's 2.9 and 3 come to 5, U2's 0.5 to 0, and the total for 1001
        // is 5.
        assertEquals(5, quantities.getQuantity(1001, new AccountSpec("U1")));
        assertEquals(0, quantities.getQuantity(1001, new AccountSpec("U2")));
        assertEquals(5, quantities.totalQuantity(1001));
        assertEquals(0, quantities.totalQuantity(3003));
        // Conid 2002, at -4, and 3003, never loaded, are left out; only 1001 with its positive
        // total remains.
        assertArrayEquals(new Integer[] {1001}, quantities.getActiveConids());
    }
}
