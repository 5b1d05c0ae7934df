package com.ib.support.indicator;

/**
 * Told when the values of an indicator it asked for have changed.
 */
public interface IndicatorListener {
	/** the values were replaced whole */
	int FULL = 0;
	/** values were added at the end */
	int APPEND = 1;

	/**
	 * type is FULL or APPEND: on FULL reread everything, and on APPEND read only the new tail.
	 */
	void onIndicatorUpdate(int type);
}
