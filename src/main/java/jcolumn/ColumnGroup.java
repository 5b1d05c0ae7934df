package jcolumn;

/**
 * Which columns a column configuration works on: DEFAULT, those of the page's layout.
 */
public enum ColumnGroup {
	/**
	 * The only value, so every configuration works on the page layout's columns.
	 */
	DEFAULT
}
