package portfolio;

import jalrotor.defaults.AccountSpec;

import java.util.Collection;

import jclient.GroupRow;

import jtable.row.RowTree;

import trader.cm.AccountCache;

/**
 * Creates row nodes for model accounts.
 */
final class ModelAccountRows extends AccountRowBuilder {


	/**
	 * Creates new instance
	 * 
	 * @param account
	 *            account
	 * @param hideAllocated
	 *            if true then only the accounts of the given account are used
	 */
	ModelAccountRows(final AccountSpec account,
			final boolean hideAllocated, final PortfolioModule portfolio) {

		super(account, hideAllocated, portfolio);
	}

	/**
	 * Returns root.
	 * 
	 * @param rowModel rowModel
	 * @return root
	 */
	@Override
	GroupRow createParentRow(final RowTree rowModel) {

		// The parent row is looked up by the fixed key "Core"; the cast yields null when no such
		// row exists.
		return (GroupRow) rowModel.findRow("Core");
	}

	/**
	 * Returns list of children accounts.
	 * 
	 * @return list of children accounts
	 */
	@Override
	Collection getChildAccounts() {

		// When includeAll is set the cache is narrowed to the given account, otherwise the whole
		// account cache is searched.
		final AccountCache accounts = includeAll ? PortfolioModule.tradeSession().getAccountCache()
				.forAccount(account.getAccount()) : PortfolioModule.tradeSession().getAccountCache();

		// Children are the accounts of the model name, filtered by the session's account filter.
		return accounts.childAccounts(account.getModelName(),
				PortfolioModule.getSession().getAccountFilter());
	}
}
