package jalrotor;

import jalrotor.portfolio.PortfolioRow;

/**
 * A change of an account's position in one contract: the position as the server now reports it.
 */
public class PortfolioUpdate {
    private final PortfolioRow position;

    public PortfolioUpdate(PortfolioRow position) {
        this.position = position;
    }

    public PortfolioRow getPosition() {
        return position;
    }

    public String getAccount() {
        // Both getters read through the row on each call. A null row or contract fails here, not
        // in the constructor.
        return position.getAccountId();
    }

    public int getConid() {
        return position.getContract().getConid();
    }
}
