package jcolumn;

/**
 * A column that marks its price against a reference, the default or the alternate one.
 */
public interface PriceMarker {
	/** Whether the column marks its price against the alternate reference rather than the default one. */
	boolean isAlternateMarker();

	void setAlternateMarker(boolean alternate);
}
