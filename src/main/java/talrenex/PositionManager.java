package talrenex;

import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;

/**
 * The session's positions by account, as the account windows' portfolios keep them.
 */
public class PositionManager {
    /** the positions of every account held at the broker */
    public PositionSet getAggregate() {
        // A null account code stands for every account.
        return new PositionSet(null, PortfolioType.IB, null);
    }

    /** the account's positions held at the broker */
    public PositionSet getAccount(AccountSpec account) {
        // The account must not be null. PositionCalc sends null and ALL to getAggregate instead.
        return new PositionSet(account.getCode(), PortfolioType.IB, null);
    }
}
