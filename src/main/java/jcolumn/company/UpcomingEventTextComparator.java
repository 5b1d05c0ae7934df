/*
 * Supplies UpcomingEventColumn's display value, cast to String, to TextColumnSorter as each row's
 * sort text.
 */
package jcolumn.company;

import jclient.Row;

import jcolumn.sort.TextColumnSorter;

class UpcomingEventTextComparator extends TextColumnSorter {
	final UpcomingEventColumn column; 
    UpcomingEventTextComparator(UpcomingEventColumn column) {
        this.column = column;
    }

	@Override
	public String getStringValue(Row row) {
		return (String)column.getDisplayValue(row);
	}
}
