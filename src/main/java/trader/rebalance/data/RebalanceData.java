package trader.rebalance.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalrotor.PortfolioUpdate;
import jalrotor.portfolio.PortfolioRow;

import jclient.ClientContext;

import trader.cm.AccountData;

/**
 * The positions the rebalance window works on, by account and contract: those of the accounts it
 * was opened for, kept current by the portfolio updates. The net liquidation of each account comes
 * from its account data.
 */
public class RebalanceData {
    /**
     * Insertion order is kept, and replacing a position keeps its place.
     */
    private final Map positions = new LinkedHashMap();

    private static String key(PortfolioUpdate update) {
        // For example, account ACC1 and conid 1234 give the key "ACC1/1234".
        return update.getAccount() + "/" + update.getConid();
    }

    /**
     * Positions are added without checks, replacing any with the same key.
     */
    public synchronized void addPositions(PortfolioUpdate[] updates) {
        for (int i = 0; i < updates.length; i++) {
            positions.put(key(updates[i]), updates[i].getPosition());
        }
    }

    /** An update replaces the position it names when the data holds it or its account. */
    public synchronized void update(PortfolioUpdate[] updates) {
        for (int i = 0; i < updates.length; i++) {
            // An update for an account the data does not yet hold is ignored.
            if (positions.containsKey(key(updates[i])) || holdsAccount(updates[i].getAccount())) {
                positions.put(key(updates[i]), updates[i].getPosition());
            }
        }
    }

    private boolean holdsAccount(String account) {
        for (Object row : positions.values()) {
            // A null account never matches.
            if (account != null && account.equals(((PortfolioRow) row).getAccountId())) {
                return true;
            }
        }
        return false;
    }

    public synchronized List getPositions() {
        // A copy is returned so callers can iterate it outside the lock.
        return new ArrayList(positions.values());
    }

    /** The account's net liquidation, Double.MAX_VALUE when it is not known. */
    public double getNlv(String account) {
        AccountData data = ClientContext.getInstance().getAccountService().getAccountData().get(account);
        // An unknown account gives Double.MAX_VALUE rather than 0, so a ratio over it comes out
        // near zero instead of dividing by zero.
        return data == null ? Double.MAX_VALUE : data.getNetLiquidation();
    }
}
