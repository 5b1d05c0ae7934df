package feature.company.fundamentals.types;

/**
 * One dimension of the state of the fundamentals pages, such as the page shown or the date of a
 * dated report: its id the page updates by, the values it may take and the one it starts with.
 */
public interface FundamentalsKey {
	/**
	 * Compared against a key's getId, for example ROOT.getId() in the presenter's update.
	 */
	int getId();

	FundamentalsValue[] getValues();

	/** The value the key takes when none is set; null when it has none */
	FundamentalsValue getDefault();
}
