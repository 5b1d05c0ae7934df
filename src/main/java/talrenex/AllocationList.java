package talrenex;

import java.util.ArrayList;

/**
 * How a quantity is split among accounts, one allocation per account.
 */
public class AllocationList extends ArrayList<AccountAllocation> {
}
