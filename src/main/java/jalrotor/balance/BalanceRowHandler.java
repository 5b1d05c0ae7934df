package jalrotor.balance;

import jalrotor.AccountTags;
import jalrotor.base.RowHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The balance section's values: what the account is worth and the cash it holds.
 */
class BalanceRowHandler extends RowHandler {
    /**
     * The account value names this section requires; other names are not requested by this
     * handler.
     */
    private static final Set KEYS = new HashSet(Arrays.asList(new String[] {
        "NetLiquidation", "EquityWithLoanValue", "PreviousDayEquityWithLoanValue", "GrossPositionValue",
        "TotalCashValue", "AccruedCash", "SMA"}));

    BalanceRowHandler() {
        super(DEFAULT_SOURCE, AccountTags.BALANCE);
    }

    protected Set getRequiredKeys() {
        return KEYS;
    }
}
