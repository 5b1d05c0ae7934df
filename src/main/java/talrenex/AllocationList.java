package talrenex;

import java.util.ArrayList;

/**
 * How a quantity is split among accounts, one allocation per account.
 */
public class AllocationList extends ArrayList<AccountAllocation> {
    /** the whole contracts allocated: each allocation counts with its fraction dropped */
    public int getTotalQuantity() {
        int total = 0;
        for (AccountAllocation allocation : this)
            total += (int) allocation.getQuantity();
        return total;
    }
}
