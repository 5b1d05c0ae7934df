package feature.market;

/**
 * Told when the market of a contract it asked to see is ready.
 */
public interface MarketListener {
	/**
	 * Called when the market of the contract is ready.
	 */
	void onBridgeReady();
}
