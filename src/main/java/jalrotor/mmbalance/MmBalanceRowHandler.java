package jalrotor.mmbalance;

import jalrotor.base.RowHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The money market balance section's values: the account's money market fund value.
 */
class MmBalanceRowHandler extends RowHandler {
    /**
     * The one key the section requests; every handler shares this set.
     */
    private static final Set KEYS = new HashSet(Arrays.asList(new String[] {"MoneyMarketFundValue"}));

    MmBalanceRowHandler() {
        super(DEFAULT_SOURCE, "MM_Balance");
    }

    protected Set getRequiredKeys() {
        return KEYS;
    }
}
