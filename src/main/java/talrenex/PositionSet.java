package talrenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioRow;

import portfolio.core.OptionContract;

/**
 * The open positions of an account (of every account when none is named) of one kind: held at
 * the broker, pending or held away, as the account windows' portfolios keep them.
 */
public class PositionSet {
    private final String accountCode;
    private final List positions = new ArrayList();

    PositionSet(String accountCode, PortfolioType type, String secType) {
        this.accountCode = accountCode;
        for (Iterator iter = type.portfolio().getPositions().iterator(); iter.hasNext(); ) {
            PortfolioRow position = (PortfolioRow) iter.next();
            // Rows with zero quantity or no contract are skipped, so every kept row has a
            // contract; a null account code or security type lets every account or type through.
            if (position.getQuantity() != 0 && position.getContract() != null
                    && (accountCode == null || accountCode.equals(position.getAccountId()))
                    && (secType == null || secType.equals(position.getContract().getSecType()))) {
                positions.add(position);
            }
        }
    }

    /**
     * The same accounts' positions of the kind with the index (0 held at the broker, 1 pending, 2 away);
     * given an option contract, only those of its security type.
     */
    public PositionSet getPositionSet(int index, OptionContract owner) {
        String secType = owner == null || owner.getSecType() == null ? null : owner.getSecType().getSecType();
        // The index must be below the number of portfolio types, or this throws
        // ArrayIndexOutOfBoundsException.
        return new PositionSet(accountCode, PortfolioType.values()[index], secType);
    }

    public List getPositions() {
        // The set's own list is returned, so a caller's changes show in this set.
        return positions;
    }

    public PositionSummary getSummary() {
        PositionSummary summary = new PositionSummary(accountCode);
        summary.addAccount(accountCode, positions);
        return summary;
    }
}
