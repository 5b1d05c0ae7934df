/*
 * Orders rows by a calendar column's getSortValue, so rows returning Long.MIN_VALUE come first
 * when ascending.
 */
package jcolumn.company;

import java.util.Comparator;

import jclient.Row;

class ColumnValueComparator implements Comparator<Row> {
	final CompanyCalendarColumn column; 
    ColumnValueComparator(CompanyCalendarColumn column) {
        this.column = column;
    }
    
    public int compare(Row o1, Row o2) {
        return Long.compare(column.getSortValue(o1), column.getSortValue(o2));
    }
}
