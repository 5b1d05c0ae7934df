package trader.cm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jalrotor.PortfolioType;
import jalrotor.PortfolioUpdate;
import jalrotor.portfolio.PortfolioRow;

/**
 * What the session knows of one account: its positions (those the server reported for it) and its
 * values (net liquidation and the rest, as the account updates bring them).
 */
public class AccountData {
    private final String account;

    public AccountData(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    /** The account's positions in contracts, as updates of its portfolio. */
    public PortfolioUpdate[] getPositions() {
        List positions = new ArrayList();
        // Reads the whole portfolio on each call and keeps only this account's rows. The result is
        // a new array, empty when no row matches.
        for (Iterator i = PortfolioType.IB.portfolio().getPositions().iterator(); i.hasNext();) {
            PortfolioRow row = (PortfolioRow) i.next();
            // Rows with a null account id never match.
            if (account.equals(row.getAccountId())) {
                positions.add(new PortfolioUpdate(row));
            }
        }
        return (PortfolioUpdate[]) positions.toArray(new PortfolioUpdate[0]);
    }

    /** The account's value of the key, Double.MAX_VALUE when none came. */
    public double getValue(String key) {
        AccountValueStore values = AccountCache.INSTANCE.accountValuesFor(account);
        // find returns the first value stored under the key, whatever its currency.
        jalrotor.AccountValue value = values == null ? null : values.find(key);
        // No store, no entry or a null text all give the Double.MAX_VALUE marker.
        if (value == null || value.value() == null) {
            return Double.MAX_VALUE;
        }
        try {
            // Text that is not a number, such as "abc", also gives Double.MAX_VALUE instead of
            // throwing.
            return Double.parseDouble(value.value());
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    public double getNetLiquidation() {
        return getValue("NetLiquidation");
    }
}
