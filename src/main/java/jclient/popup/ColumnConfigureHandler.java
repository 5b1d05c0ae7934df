package jclient.popup;

import jcolumn.Column;

import jtable.layout.IColumnType;

/**
 * Hands the column controller the column of a configure item and the kind of columns it is one of.
 */
public class ColumnConfigureHandler {
	final ConfigureColumnMenuItem item;

	/**
	 * Reads through to the item each time, so a later update of the item is seen.
	 */
	ColumnConfigureHandler(ConfigureColumnMenuItem item) {
		this.item = item;
	}

	public Column getColumn() {
		return ConfigureColumnMenuItem.getColumn(item);
	}

	public IColumnType getColumnType() {
		return ConfigureColumnMenuItem.getColumnType(item);
	}
}
