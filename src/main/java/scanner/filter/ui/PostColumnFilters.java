package scanner.filter.ui;

import java.util.Iterator;

import jutils.FilterNode;

import scanner.Column;
import scanner.ColumnSet;
import scanner.Filter;
import scanner.ScanParameterResponse;

/**
 * Filters on the result columns of a scan: a filter entry named after a column of the scan
 * parameters' column sets is applied to the results once they are shown, so it is taken out of
 * the filter sent with the scan.
 */
public final class PostColumnFilters {
	private PostColumnFilters() {
	}

	/** Takes the entries named after result columns out of the filter */
	public static void apply(ScanParameterResponse response, Filter filter) {
		// Without column sets no entry can name a column, so the filter is left whole.
		if (response.getColumnSets() == null) {
			return;
		}
		for (Iterator<FilterNode> it = filter.getData().iterator(); it.hasNext();) {
			if (isColumn(response, it.next().getName())) {
				// Removing through the iterator, not the list, keeps the walk valid.
				it.remove();
			}
		}
	}

	private static boolean isColumn(ScanParameterResponse response, String name) {
		for (Object set : response.getColumnSets()) {
			// A set without columns is skipped; an entry with a null name never matches.
			if (((ColumnSet) set).getColumns() == null) {
				continue;
			}
			for (Object column : ((ColumnSet) set).getColumns()) {
				if (name != null && name.equals(((Column) column).getName())) {
					return true;
				}
			}
		}
		return false;
	}
}
