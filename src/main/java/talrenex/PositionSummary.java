package talrenex;

import java.util.Collection;
import java.util.Iterator;

import jalrotor.portfolio.PortfolioRow;

/**
 * The shares held in each symbol by one or more accounts, with the totals of the long and the
 * short positions and their net.
 */
public class PositionSummary extends SummaryData {
    private double longTotal;
    private double shortTotal;

    public PositionSummary(String accountCode) {
        super(accountCode);
    }

    /** the account's positions are added, each to its symbol's shares and to the long or short total */
    public void addAccount(String accountCode, Collection positions) {
        for (Iterator iter = positions.iterator(); iter.hasNext(); ) {
            PortfolioRow position = (PortfolioRow) iter.next();
            int quantity = position.getQuantity();
            // Every row needs a contract; PositionSet only keeps rows that have one.
            add(position.getContract().getSymbol(), quantity);
            // A zero quantity falls to the short branch but adds nothing.
            if (quantity > 0) {
                longTotal += quantity;
            } else {
                shortTotal += quantity;
            }
        }
    }

    public double getLongTotal() {
        return longTotal;
    }

    public double getShortTotal() {
        return shortTotal;
    }

    public double getNetTotal() {
        // Short quantities are negative, so the net is a sum: 300 long and -100 short give 200.
        return longTotal + shortTotal;
    }
}
