package portfolio;

import portfolio.core.PortfolioPosition;
import portfolio.core.Portfolio;

import java.util.Iterator;

import belvalio.PortfolioAction;

/**
 * Portfolio action implementation.
 */
class PortfolioActionHandler implements
		PortfolioAction {

	/**
	 * Creates new instance
	 * 
	 * @param pt
	 *            page
	 * @param view
	 *            view
	 */
	PortfolioActionHandler(final PortfolioPage pt, final jclient.page.PageView view) {
		this.pt = pt;

		this.view = view;
	}

	final PortfolioPage pt;

	final jclient.page.PageView view;

	/**
	 * Applies to accounts.
	 * 
	 * @param portfolio
	 *            portfolio
	 */
	public void perform(final Portfolio portfolio) {

		String prevZes = "";

		// Positions that are not actionable are skipped; prevZes holds only the label of the last
		// actionable position.
		for (Iterator i = portfolio.getAllPositions().iterator(); i
				.hasNext();) {

			PortfolioPosition order = (PortfolioPosition) i.next();

			if (!PortfolioPage.isActionable(order)) {
				continue; // skip this item
			}

			prevZes = order.getLabel();
			// Each actionable position is applied separately, with false passed as the last
			// argument on every call.
			pt.applyAction(order.getAccount(),
					order.getContract(), prevZes, view, false);
		}
	}
}
