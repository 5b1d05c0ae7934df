/*
 * Static sorting helpers. They compare numbers, dates, strings and numeric strings with fixed
 * placement of invalid, null or empty values. They also test whether a row sits out of order,
 * whether a table or column can sort, and whether a mouse event is a clean header click.
 * sortByColumn sets or toggles the model's root SortComparator, sorts, and repaints the header.
 * Most methods read the shared control flag and take a shortened path when it is nonzero.
 */
package jcolumn.sort;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import jtable.active.Activatable;
import jtable.basic.IColumn;
import jtable.basic.PinkTable;

import jutils.Log;

public class SortUtils {

	/**
	 * Used to turn non-date times into whole day numbers in compareDates.
	 */
	private static final long MILLIS_PER_DAY = 86400000L;
	/**
	 * Pixel distance sampled on each side of a click in isHeaderClick.
	 */
	public static final int TOLERANCE_PX = 3;

	/**
	 * At a zero flag, two valid numbers compare by value through compareDoubles. An invalid x
	 * gives -1 even when y is also invalid, and a valid x against an invalid y gives 1. For
	 * example, 2 against an invalid y returns 1.
	 */
	public static int compareNumbers(double x, double y, boolean removeAsterisk) {

		int p = SnapshotSortableTickerColumn.controlFlag;
		int n = isValidNumber(x, removeAsterisk) ? 1 : 0;
		if (p != 0)
			return n;
		if (n != 0) {
			n = isValidNumber(y, removeAsterisk) ? 1 : 0;
			if (n != 0)
				return compareDoubles(x, y);
		}
		n = isValidNumber(x, removeAsterisk) ? 1 : 0;
		if (n == 0)
			return -1;
		n = isValidNumber(y, removeAsterisk) ? 1 : 0;
		return n == 0 ? 1 : 0;
	}

	/**
	 * sign is 1 above Double.MAX_VALUE, 0 at exactly MAX_VALUE, and -1 below it. At a nonzero
	 * flag, (-1 & 1) is 1, so only exactly MAX_VALUE is rejected. At zero, MAX_VALUE is invalid,
	 * and values that Log.isUndefined flags count as valid only when autoAsterisk is set.
	 */
	private static boolean isValidNumber(double n, boolean autoAsterisk) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		int undefined = Log.isUndefined(n) ? 1 : 0;
		int sign = n > Double.MAX_VALUE ? 1 : n == Double.MAX_VALUE ? 0 : -1;
		if (p != 0)
			return (sign & 1) != 0;
		if (sign == 0)
			return false;
		if (undefined != 0 && autoAsterisk)
			return true;
		return undefined == 0;
	}

	/**
	 * Returns 1, 0 or -1. At a zero flag, a NaN operand fails every test and ends as 0, so NaN
	 * against 3 compares as equal.
	 */
	private static int compareDoubles(double n1, double n2) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		int order = n1 > n2 ? 1 : n1 == n2 ? 0 : -1;
		if (p == 0) {
			if (order > 0) {
				return 1;
			}
			order = n1 < n2 ? -1 : n1 == n2 ? 0 : 1;
			order = order < 0 ? -1 : 0;
		}
		return order; 
	}

	/**
	 * At a zero flag, two nulls compare as 0, a null x sorts after and a null y sorts before. An
	 * exact date sorts ahead of a non-date value.
	 */
	public static int compareDates(Date x, boolean xIsDate, Date y, boolean yIsDate) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		if (p == 0) {
			if (x == null && y == null) {
				return 0;
			}
			if (x == null) {
				return 1;
			}
		}
		Date date = p == 0 ? y : x;
		if (date == null) {
			return -1;
		}
		if (p != 0) {
			return xIsDate ? 1 : 0;
		}
		if (!xIsDate && yIsDate) {
			return 1;
		}
		if (xIsDate && !yIsDate) {
			return -1;
		}
		// Both isDate flags are equal by this point. Either both times are compared exactly, or
		// both are reduced to day numbers: 90,000,000 ms and 100,000,000 ms both become day 1 and
		// compare as 0.
		long xTime = x.getTime();
		if (!xIsDate) {
			xTime /= MILLIS_PER_DAY;
		}
		long yTime = y.getTime();
		if (!yIsDate) {
			yTime /= MILLIS_PER_DAY;
		}
		int res = xTime < yTime ? -1 : xTime == yTime ? 0 : 1;
		if (res > 0) {
			return 1;
		}
		return res < 0 ? -1 : 0;
	}

	/**
	 * At a zero flag, two non-empty strings use compareTo. An empty s1 gives -1 even against an
	 * empty s2.
	 */
	public static int compareStrings(String s1, String s2) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		int n = Log.isNotEmpty(s1) ? 1 : 0;
		if (p != 0)
			return n;
		if (n != 0 && Log.isNotEmpty(s2))
			return compareText(s1, s2);
		if (Log.isEmpty(s1))
			return -1;
		// Only reached with a non-empty s1, so an empty s2 gives 1.
		return Log.isEmpty(s2) ? 1 : 0;
	}

	private static int compareText(String s1, String s2) {
		return s1.compareTo(s2);
	}

	/**
	 * True when the previous row compares greater than this row, or this row compares greater than
	 * the next. Row 0 checks only its successor, and the last row checks only its predecessor.
	 */
	public static boolean isOutOfOrder(int rowIndex, List rows,
			Comparator comparator) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		boolean b = false;
		if (p == 0) {
			if ((rowIndex - 1) >= 0) {
				b = comparator.compare(rows.get(rowIndex - 1), rows
						.get(rowIndex)) > 0;
			}
			if (!b && (rowIndex + 1) < rows.size()) {
				b = comparator
						.compare(rows.get(rowIndex), rows
								.get((rowIndex + 1))) > 0;
			}
		}
		return b;
	}

	/**
	 * toolbarClick is passed on as autoAscending, and resetOnChange is always true here.
	 */
	public static void sortByColumn(ComparatorSource column, PinkTable table,
			boolean toolbarClick, boolean keepAscending) {

		sortByColumn(column, table, toolbarClick, keepAscending, true);
	}

	public static void sortByColumn(ComparatorSource column, PinkTable table,
			boolean toolbarClick) {
		sortByColumn(column, table, toolbarClick, false);
	}

	/**
	 * At a zero flag, on a sortable table with a column other than NO_MODE, the call follows one
	 * of two paths. If the root already uses this column's comparator, the direction toggles when
	 * resetOnChange is set, or becomes inverse otherwise. Otherwise a new root from withColumn
	 * starts descending. With resetOnChange it switches to ascending only when inverse is true;
	 * without it, it takes inverse. For example, a header click sorts a new column descending, and
	 * a second click on it sorts ascending.
	 */
	public static void sortByColumn(ComparatorSource column, PinkTable table,
			boolean autoAscending, boolean inverse, boolean resetOnChange) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		boolean canSort = isSortableTable(table);
		if (p == 0 && canSort && column != ComparatorSource.NO_MODE) {
			SortModel model = (SortModel) table.getModel();
			Sortable sortable = (Sortable) table;
			boolean found = model.getRootNode().matchesColumn(column, model);
			if (found) {
				boolean asc = resetOnChange ? !model.getRootNode()
						.isAscending() : inverse;
				model.getRootNode().setAscending(asc, !autoAscending);
			} else {
				model.setRootNode(model.getRootNode().withColumn(
						model, column));
				if (resetOnChange) {
					if (inverse)
						model.getRootNode().setAscending(true, !autoAscending);
				} else {
					model.getRootNode().setAscending(inverse, !autoAscending);
				}
			}
			
			sortable.sort();
			
			table.repaintHeader();
			// Activatable tables are deactivated after a sort, except when the column is a
			// SortMarker.
			if (sortable instanceof Activatable && !(column instanceof SortMarker)) {
				((Activatable) sortable).setActiveState(false);
			}
			return;
		}
		
		// A NO_MODE column on a sortable table does nothing and logs nothing.
		if (!canSort) {
			Log.warn("sort is not supported for table [" + table + "], model ["
					+ table.getModel() + "]");
		}
	}

	/**
	 * At a zero flag, the table must be sortable and the column must be a ComparatorSource. The
	 * table must allow that column when it is a SortableColumn. The column's comparator must also
	 * be a different instance from DEFAULT_COMPARATOR.
	 */
	public static final boolean isSortableColumn(JTable table, IColumn column) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		boolean b = isSortableTable(table);
		if (p != 0) {
			return b;
		}
		if (!b) {
			return false;
		}
		if (!(column instanceof ComparatorSource)) {
			return false;
		}
		if (table instanceof SortableColumn
				&& !((SortableColumn) table).sortingAllowed((ComparatorSource) column)) {
			return false;
		}
		return ((ComparatorSource) column)
				.getComparator((SortModel) table.getModel()) != ComparatorSource.DEFAULT_COMPARATOR;
	}

	/**
	 * At a zero flag, the table must be Sortable with a SortModel. If it is also a SortableColumn,
	 * sortingPossible must return true. A table that is not a SortableColumn can still qualify.
	 */
	public static boolean isSortableTable(JTable table) {
		
		int p = SnapshotSortableTickerColumn.controlFlag;
		boolean b = table instanceof SortableColumn;	
		if (p != 0)
			return b;
		if (b && !((SortableColumn) table).sortingPossible())
			return false;
		if (!(table instanceof Sortable))
			return false;
		return table.getModel() instanceof SortModel;
	}

	public static boolean isHeaderClick(MouseEvent mouseEvent, JTable table) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		Point point = mouseEvent.getPoint();
		JTableHeader h = table.getTableHeader();
		int column = h.columnAtPoint(point);
		// Points TOLERANCE_PX to the left and right of the click are probed. A click in column 2
		// whose left probe lands in column 1 lies on a border.
		int leftColumn = h.columnAtPoint(new Point(point.x - TOLERANCE_PX, point.y));
		int rightColumn = h.columnAtPoint(new Point(point.x + TOLERANCE_PX, point.y));
		if (p == 0) {
			// clicks near a column border are not treated as header clicks
			if (column < 0)
				return false;
			if (leftColumn != column)
				return false;
			return rightColumn == column;
		}
		return true;
	}

	/**
	 * At a zero flag, strings that parse as doubles compare through compareNumbers with undefined
	 * values accepted. Only s1 parsing gives -1, and only s2 parsing gives 1. For example, "1.5"
	 * against "abc" returns -1.
	 */
	public static int compareNumericStrings(String s1, String s2) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		double n1 = 0d;
		double n2 = 0d;

		boolean n1d = false;
		boolean n2d = false;
		int x = Log.isNotEmpty(s1) ? 1 : 0;
		if (p != 0)
			return x;
		if (x != 0) {
			try {
				n1 = Double.parseDouble(s1);
				n1d = true;
			} catch (NumberFormatException e) {
			}
		}
		if (Log.isNotEmpty(s2)) {
			try {
				n2 = Double.parseDouble(s2);
				n2d = true;
			} catch (NumberFormatException e) {
			}
		}

		if (n1d && n2d) {
			return compareNumbers(n1, n2, true);
		}
		if (n1d) {
			return -1;
		}
		if (n2d) {
			return 1;	
		}

		// When neither string parses, the result is Integer.MAX_VALUE, which lies outside the
		// -1..1 range returned above.
		return Integer.MAX_VALUE;
	}

	private SortUtils() {
	}
}
