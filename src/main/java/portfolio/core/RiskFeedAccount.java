package portfolio.core;

import riskfeed.api.AccountITF;

/**
 * The risk feed's view of an account portfolio's account.
 */
class RiskFeedAccount implements AccountITF {
    private final AccountPortfolio portfolio;

    RiskFeedAccount(AccountPortfolio portfolio) {
        this.portfolio = portfolio;
    }

    public String getAccountCode() {
        // The account code is read on each call, not kept, so it follows the portfolio's current
        // position.
        return AccountPortfolio.getPosition(portfolio).getAccountCode();
    }
}
