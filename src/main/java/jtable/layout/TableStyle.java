package jtable.layout;

/**
 * How a table lays out its columns: the default arrangement, or the alternate one of instruments
 * quoted differently.
 */
public enum TableStyle {
	/**
	 * Declaration order fixes the ordinals: DEFAULT is 0, ALTERNATE is 1.
	 */
	DEFAULT,
	ALTERNATE
}
