/*
 * Orders rows by the sort value the order column gives each of them.
 */
package jcolumn;

import java.util.Comparator;

import jclient.Row;

class OrderComparator implements Comparator {

	final OrderColumn column;

	OrderComparator(OrderColumn orderColumn) {
		this.column = orderColumn;
	}

	public int compare(Object a, Object b) {
		int res = 0;
		// Returns 0 unless both are rows and the first value is Comparable; then a null second
		// value gives -1, otherwise compareTo decides.
		if (a instanceof Row) {
			if (b instanceof Row) {
				Object aObj = this.column.getSortValue((Row)a);
				Object bObj = this.column.getSortValue((Row)b);
				if (aObj instanceof Comparable)
					if (bObj == null) 
						res = -1;
					else {
						res = ((Comparable)aObj).compareTo(bObj);
					}
			}
		}
		return res;
	}
}
