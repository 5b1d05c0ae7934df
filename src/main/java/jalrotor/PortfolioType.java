package jalrotor;

import trader.cm.AccountCache;
import trader.cm.CurrencyPositionMap;

/**
 * Kinds of portfolio positions: held at the broker, pending, and held away. Each kind has its own currency
 * position map in the account cache.
 */
public enum PortfolioType {
    IB,
    PENDING,
    AWAY,
    /** the portfolio of one account */
    ACCOUNTSPEC;

    /** The primary account's positions of this kind */
    public CurrencyPositionMap currencyPositionMap() {
        return positionsIn(AccountCache.INSTANCE);
    }

    /** The positions of this kind of the given sub-account */
    public CurrencyPositionMap currencyPositionMap(String account) {
        // The child cache is looked up again on every call.
        return positionsIn(AccountCache.INSTANCE.childCache(account));
    }

    private CurrencyPositionMap positionsIn(AccountCache cache) {
        switch (this) {
            case PENDING:
                return cache.getPendingPositions();
            case AWAY:
                return cache.getAwayPositions();
            // IB and ACCOUNTSPEC both read the cache's regular positions.
            default:
                return cache.getPositions();
        }
    }

    /** The primary account's portfolio of this kind, with its change listeners */
    public TypePortfolio portfolio() {
        // Every call creates a new TypePortfolio, so two calls give two separate objects.
        return new TypePortfolio(this);
    }
}
