/*
 * Sort marker that supplies rows, checks whether a row is sortable in general and right now, and
 * sets per-row timestamps.
 */
package jcolumn.sort;

import java.util.List;

import jclient.Row;
import jclient.record.SortContext;

public interface SortDataSource extends SortMarker {
    List getRows();

    boolean isSortable(Row row, SortContext context);

    boolean isSortableNow(Row row, SortContext context);

    void setTimestamp(Row row, long time);
}
