package feature.market.efp;

/**
 * Who asks for the basis points worked out for an EFP: the program's own order, or an API client's
 * market data.
 */
public enum BasisPointsComputationUsage {
	DIRECT,
	/**
	 * For market data an API client asked for.
	 */
	API_MARKET_DATA
}
