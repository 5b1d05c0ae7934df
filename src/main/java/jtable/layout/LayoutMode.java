package jtable.layout;

/**
 * How a table arranges its rows; GROUPED is the only grouping mode.
 */
public enum LayoutMode {

	DEFAULT,
	/** rows grouped below their parent rows */
	GROUPED;
}
