package jalrotor.trading;

import jalrotor.AccountTags;
import jalrotor.base.RowHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The trading section's values: the funds available to trade and the room left before liquidation.
 */
class TradingRowHandler extends RowHandler {
    /**
     * The account keys this section needs. getRequiredKeys returns this set itself, so a change to
     * it reaches every handler.
     */
    private static final Set KEYS = new HashSet(Arrays.asList(new String[] {
        "AvailableFunds", "ExcessLiquidity", "BuyingPower", "Leverage", "SMA", "DayTradesRemaining"}));

    TradingRowHandler() {
        super(DEFAULT_SOURCE, AccountTags.TRADING);
    }

    protected Set getRequiredKeys() {
        return KEYS;
    }
}
