/*
 * Sort data source that also supplies a double sort value per row.
 */
package jcolumn.sort;

import jclient.Row;
import jclient.record.SortContext;

public interface NumericSortDataSource extends SortDataSource {
    double getSortValue(Row row, SortContext context);

    boolean isNumeric();
}
