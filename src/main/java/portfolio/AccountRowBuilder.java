package portfolio;

import jalrotor.defaults.AccountSpec;

import java.util.Collection;
import java.util.Iterator;

import jclient.AccountRow;
import jclient.GroupRow;
import jclient.MemberAccountRow;
import jclient.SingleAccountRow;

import jtable.row.RowTree;

/**
 * Builds the rows of an account's child accounts below the account's parent row.
 */
abstract class AccountRowBuilder {

    final AccountSpec account;

    /** true when only the accounts of the given account are used */
    final boolean includeAll;

    final PortfolioModule portfolio;

    AccountRowBuilder(final AccountSpec account, final boolean includeAll, final PortfolioModule portfolio) {
        this.account = account;
        this.includeAll = includeAll;
        this.portfolio = portfolio;
    }

    abstract GroupRow createParentRow(RowTree rowModel);

    abstract Collection getChildAccounts();

    /**
     * Adds a row for each child account not yet in the tree; nothing is added while the parent row
     * is missing.
     */
    void build() {
        final RowTree rowModel = portfolio.getRowModel();
        // Subclasses may return null, and then the tree is left unchanged.
        final GroupRow parent = createParentRow(rowModel);
        if (parent == null) {
            return;
        }
        // Child accounts are cast to String, so every element must be an account name.
        for (Iterator i = getChildAccounts().iterator(); i.hasNext();) {
            final AccountRow row = createRow((String) i.next());
            // Rows whose key is already in the tree are skipped, so build can run again without
            // adding duplicates.
            if (rowModel.findRow(row.getKey()) == null) {
                rowModel.addChild(parent, row);
            }
        }
    }

    private AccountRow createRow(final String childAccount) {
        // An account with a model gives member rows tied to it; otherwise each child gets a
        // stand-alone single-account row.
        if (account.hasModel()) {
            return new MemberAccountRow(portfolio.getDescriptor(), childAccount, account);
        }
        return new SingleAccountRow(portfolio.getDescriptor(), childAccount);
    }
}
