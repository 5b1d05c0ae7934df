package feature.market.efp;

/**
 * Told when the basis points of the EFP it subscribed to are worked out again.
 */
public interface BasisPointsClient {
	/**
	 * Which use the client wants the basis points for.
	 */
	BasisPointsComputationUsage getBasisMode();

	void onComputationChanged();
}
