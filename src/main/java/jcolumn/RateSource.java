package jcolumn;

/**
 * A column that shows either its primary or its secondary rate.
 */
public interface RateSource {
	boolean isSecondary();

	void setSecondary(boolean secondary);
}
