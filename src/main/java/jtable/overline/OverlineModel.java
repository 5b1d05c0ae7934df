package jtable.overline;

import jtable.basic.ClickTarget;

/**
 * What a table knows of a kind of overline it shows over its rows: the data it shows, and the
 * overline it makes for the table.
 */
public interface OverlineModel {
	/**
	 * OverlineType answers this with getDataType.
	 */
	OverlineDataType getType();

	Overline create(ClickTarget table);
}
