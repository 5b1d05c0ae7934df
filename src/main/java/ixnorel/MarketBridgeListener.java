/*
 * Waits for the market bridge, then binds the watched cell to the owner's context for 0 and 1,
 * when one exists, and stops listening for basis points on that cell's key.
 */
package ixnorel;

import feature.market.MarketListener;
import feature.market.efp.BasisPointsClient;
import feature.market.efp.BasisPointsComputationUsage;

import jclient.Cell;

class MarketBridgeListener implements MarketListener, BasisPointsClient {
	private Cell source;
	final MarketBridge owner;

	public MarketBridgeListener(MarketBridge owner, Cell source) {
		this.owner = owner;
		this.source = source;
	}


	public BasisPointsComputationUsage getBasisMode() {
		return BasisPointsComputationUsage.DIRECT;
	}

	public void onComputationChanged() {

	}


	public void onBridgeReady() {
		ApiContext server = owner.contextFor(0, 1);
		if (server != null) {
			owner.bind(source, server);
		}
		MarketBridge.instance().efpService().basisPoints().unsubscribe(source
			.key(), this);

	}
}
