package jcolumn;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The order columns of the column catalogue: those of its columns that show or edit a value of a
 * row's order, as they stand when asked.
 */
public final class OrderColumns {
	/**
	 * Nothing is cached: each iterator() or size() call filters the catalogue anew, so the
	 * collection always shows the catalogue's order columns at that moment.
	 */
	public static final java.util.Collection ALL_COLUMNS = new AbstractCollection() {
		private List current() {
			List columns = new ArrayList();
			for (Object column : TickerColumns.getCatalog().toArray()) {
				if (column instanceof OrderColumn) {
					columns.add(column);
				}
			}
			return columns;
		}

		@Override
		public Iterator iterator() {
			return current().iterator();
		}

		@Override
		public int size() {
			return current().size();
		}
	};

	private OrderColumns() {
	}
}
