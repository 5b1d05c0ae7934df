package jclient;

import jalrotor.portfolio.PortfolioRow;

/**
 * A position the session holds in a contract, as one leg: the contract, bought ('1') when long,
 * sold ('2') when short, one unit a contract.
 */
public class Position implements PositionRecord {
    private final PortfolioRow row;

    public Position(PortfolioRow row) {
        this.row = row;
    }

    public Contract getContract() {
        return row.getContract();
    }

    /** the position's contract as a leg of a combination: its side and ratio */
    public Instrument2 getInstrument() {
        Contract c = row.getContract();
        Instrument2 leg = new Instrument2(c.getConid(), c.getSymbol(), c.getExchange(), c.getCurrency(), c.getSecType(), row.getAccountId());
        // A negative quantity is short and sold ('2'); zero or a positive quantity counts as
        // bought ('1').
        leg.setSide(row.getQuantity() < 0 ? '2' : '1');
        return leg;
    }
}
