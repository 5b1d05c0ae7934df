package jalrorio;

/**
 * Told the server's definition of the combo it asked for; null when there is none.
 */
public interface ComboSecDefListener {
	/**
	 * StockPositionComparator passes null when it was given no contract.
	 */
	void onRequest( ComboSecDef secDef);
}
