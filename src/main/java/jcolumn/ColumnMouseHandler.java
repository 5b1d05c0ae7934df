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

    /**
     * Sorts on a sort click when sorting is enabled, otherwise resets a resettable column, and
     * consumes the event when either happens.
     */
    public static void handleMouseEvent(PinkTable table, Column column, MouseEvent mouseevent) {
        boolean flag = mouseevent.isPopupTrigger();
        // Popup triggers and non-sort clicks are ignored, leaving the event unconsumed.
        if(!Column.skipChecks) {
            if(flag)
                return;
            if(!SortUtils.isHeaderClick(mouseevent, table))
                return;
            flag = false;
        }
        // The session setting decides whether sort clicks sort at all.
        boolean consume = ClientContext.instance().session().settings().isColumnSortEnabled();
        if(!Column.skipChecks) {
            if(consume && SortUtils.isSortableColumn(table, column)) {
                setSorted(table, column, true);
                consume = true;
            } else if(isCustomColumn(column)) {
                resetColumn(column);
                consume = true;
            } else
                consume = flag;
        }
        if(consume)
            mouseevent.consume();
    }

    public static boolean isCustomColumn(Column column) {
        return column instanceof ResettableColumn;
    }

    public static void resetColumn(Column column) {
        ((ResettableColumn)column).reset();
        if(Column.skipChecks || column.getLayout() != null)
            column.getLayout().update();
    }

    public static void setSorted(PinkTable table, Column column, boolean flag) {
        SortUtils.sortByColumn((ComparatorSource)column, table, flag);
    }

    /**
     * Returns null for unsortable columns; otherwise the label names the action a click would
     * take.
     */
    public static String sortLabel(PinkTable table, Column column) {
        if(!Column.skipChecks && !SortUtils.isSortableColumn(table, column))
            return null;
        SortModel sortmodel = (SortModel)table.getModel();
        boolean flag = sortmodel.getRootNode().matchesColumn((ComparatorSource)column, sortmodel);
        if(!Column.skipChecks) {
            if(flag)
                return sortmodel.getRootNode().isAscending() ? TagKeys.REVERSE_SORT_LABEL.text() : TagKeys.SORT_LABEL.text();
            if(!sortmodel.getRootNode().matchesColumn((ComparatorSource)column, sortmodel))
                return TagKeys.SORT_LABEL.text();
            flag = sortmodel.getRootNode().isAscending();
        }
        if(flag)
            return TagKeys.REVERSE_SORT_LABEL.text();
        else
            return TagKeys.SORT_LABEL.text();
    }
}
