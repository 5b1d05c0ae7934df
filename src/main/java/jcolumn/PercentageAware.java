package jcolumn;

/**
 * A column that shows its value either as an amount or as a percent.
 */
public interface PercentageAware {
	void setPercentageMode();

	void setAmountMode();

	/**
	 * Tells which of the two modes the column is in.
	 */
	boolean isAmountShown();
}
