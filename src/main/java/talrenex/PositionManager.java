package talrenex;

import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;

/**
 * The session's positions by account, as the account windows' portfolios keep them.
 */
public class PositionManager {
    /** the positions of every account held at IB */
    public PositionSet getAggregate() {
        return new PositionSet(null, PortfolioType.IB, null);
    }

    /** the account's positions held at IB */
    public PositionSet getAccount(AccountSpec account) {
        return new PositionSet(account.getCode(), PortfolioType.IB, null);
    }
}
