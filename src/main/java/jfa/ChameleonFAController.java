package jfa;

import jclient.Cell;
import jclient.ClientContext;

/**
 * The advisor's allocation of an order picked in its account cell: a group of accounts stands for
 * an allocation, a single account for none.
 */
public class ChameleonFAController {

    private ChameleonFAController() {
    }

    /** Whether the account typed or picked for the order names an allocation group. */
    public static boolean isAllocationChange(Cell cell, String account) {
        return cell != null && account != null && ClientContext.getInstance().getAccountManager().isAllocation(account);
    }
}
