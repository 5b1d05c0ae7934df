package generictick;

/**
 * Told when the index capability of a contract becomes known.
 */
public interface IndexCapabilityListener {
	/**
	 * Called for every contract whose capability is applied, not only the one asked about, so
	 * compare the conid.
	 */
	void onCapabilityChanged(int conid, IndexCapability capability);
}
