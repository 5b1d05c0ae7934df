/*
 * Handles header clicks on table columns and supplies the sort label for a column. A click that is
 * not a popup trigger and lands on the header either sorts by the column, when the session setting
 * allows sorting and the column is sortable, or resets a resettable column and refreshes its
 * layout; the event is consumed only when one of these runs. sortLabel reads the table's SortModel
 * root node to decide between the sort and reverse-sort labels.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jclient.ClientContext;

import jcolumn.sort.SortModel;
import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortUtils;

import jtable.basic.PinkTable;

import trader.common.tag.TagKeys;

public class ColumnMouseHandler {
    private ColumnMouseHandler() {
    }

    public static void handleMouseEvent(PinkTable table, Column column, MouseEvent event) {
        boolean popupTrigger = event.isPopupTrigger();
        if(!Column.skipChecks) {
            if(popupTrigger)
                return;
            if(!SortUtils.isHeaderClick(event, table))
                return;
            // Popup triggers have already returned, so this false is what later leaves the event
            // unconsumed when neither action applies.
            popupTrigger = false;
        }
        // Holds the session's sort setting first and is reused afterwards to mean whether the
        // event gets consumed.
        boolean consume = ClientContext.instance().session().settings().isColumnSortEnabled();
        if(!Column.skipChecks) {
            if(consume && SortUtils.isSortableColumn(table, column)) {
                setSorted(table, column, true);
                consume = true;
            } else if(isCustomColumn(column)) {
                resetColumn(column);
                consume = true;
            } else
                consume = popupTrigger;
        }
        if(consume)
            event.consume();
    }

    public static boolean isCustomColumn(Column column) {
        return column instanceof ResettableColumn;
    }

    public static void resetColumn(Column column) {
        ((ResettableColumn)column).reset();
        // The layout update is skipped when the column has no layout.
        if(Column.skipChecks || column.getLayout() != null)
            column.getLayout().update();
    }

    public static void setSorted(PinkTable table, Column column, boolean toolbarClick) {
        // The column must implement ComparatorSource; otherwise the cast throws
        // ClassCastException.
        SortUtils.sortByColumn((ComparatorSource)column, table, toolbarClick);
    }

    public static String sortLabel(PinkTable table, Column column) {
        if(!Column.skipChecks && !SortUtils.isSortableColumn(table, column))
            return null;
        SortModel model = (SortModel)table.getModel();
        // True when the root node already sorts by this column.
        boolean reverse = model.getRootNode().matchesColumn((ComparatorSource)column, model);
        if(!Column.skipChecks) {
            if(reverse)
                return model.getRootNode().isAscending() ? TagKeys.REVERSE_SORT_LABEL.text() : TagKeys.SORT_LABEL.text();
            if(!model.getRootNode().matchesColumn((ComparatorSource)column, model))
                return TagKeys.SORT_LABEL.text();
            reverse = model.getRootNode().isAscending();
        }
        if(reverse)
            return TagKeys.REVERSE_SORT_LABEL.text();
        else
            return TagKeys.SORT_LABEL.text();
    }
}
