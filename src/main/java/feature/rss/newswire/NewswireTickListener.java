/*
 * For each row delivered, subscribes the panel's source listener to that row's NEWS ticks, adds
 * the row's conid and exchange pair to the page's custom contracts, and dispatches UPDATE for the
 * panel.
 */
package feature.rss.newswire;

import generictick.TickTypes;

import jclient.Instrument2;

import trader.common.data.RowListener;

class NewswireTickListener implements RowListener {
	final NewswirePanel owner;

	NewswireTickListener(NewswirePanel owner) {
		this.owner = owner;
	}

	public void onRow(Instrument2 row) {
		row.getTickManager().addListener(TickTypes.NEWS, NewswirePanel.getSourceListenerOf(owner));
		// The containment check keeps a repeated row from adding its pair twice.
		if (!NewswirePanel.getPageContentOf(owner).getCustomContracts().contains(row.getConidExchangePair())) {
			NewswirePanel.getPageContentOf(owner).getCustomContracts().add(row.getConidExchangePair());
		}
		NewswirePanel.dispatchActionFor(owner, NewswireConfigAction.UPDATE);
	}
}
