package portfolio.core;

import riskfeed.api.AccountITF;

/**
 * The risk feed's view of an account portfolio's account.
 */
class ExpiryGroup implements AccountITF {
    private final AccountPortfolio portfolio;

    ExpiryGroup(AccountPortfolio portfolio) {
        this.portfolio = portfolio;
    }

    public String getAccountCode() {
        // Read through the portfolio on every call rather than kept, so it follows the portfolio's
        // current position.
        return AccountPortfolio.getPosition(portfolio).getAccountCode();
    }
}
