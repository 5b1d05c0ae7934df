package portfolio;

import jalrotor.defaults.AccountSpec;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import jclient.GroupRow;

import jtable.row.RowTree;

import trader.cm.AccountCache;

/**
 * Places all cached accounts except BASE below the row of the given account.
 */
public class BaseExcludingRows extends AccountRowBuilder {

    /**
     * Creates new instance
     * @param account account
     * @param hideAllocated if true then only the accounts of the given account are used
     */
    BaseExcludingRows(final AccountSpec account, final boolean hideAllocated, final PortfolioModule portfolio) {

        super(account, hideAllocated, portfolio);
    }

    /**
     * Returns parent row.
     * @param rowModel row model
     * @return parent row
     */
    @Override
    GroupRow createParentRow(final RowTree rowModel) {

        return (GroupRow) rowModel.findRow(account.getAccount());
    }

    /**
     * Returns list of children accounts.
     * @return list of children accounts
     */
    @Override
    Collection getChildAccounts() {

        final AccountCache accounts = includeAll
                ? PortfolioModule.tradeSession().getAccountCache().forAccount(account.getAccount()) :
                PortfolioModule.tradeSession().getAccountCache();

        // The keys are copied into a new set, so removing BASE leaves the cache's own map
        // unchanged.
        final Set set = new HashSet<String>(((AbstractMap) accounts.accountMap()).keySet());
         // do not display BASE account
        set.remove("BASE");

        return set;
    }

}
