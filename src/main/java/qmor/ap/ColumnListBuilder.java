/*
 * Builds the list of items a row can add as extra columns: only order columns that are not already
 * in the row's layout and whose parameter type makes them visible for this row. buildEntries walks
 * the given columns, asks entryFor for an item per column, and hands the result to
 * partitionFlagged, which puts editable items first. The table context and the column collection
 * are fixed at construction and read on each call.
 */
package qmor.ap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jclient.Row;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.OrderColumn;

import jutils.Log;

class ColumnListBuilder {

    private final TableContext context;
    /**
     * Raw collection that buildEntries casts to Collection<Column>, so any element that is not a
     * Column throws ClassCastException in the loop.
     */
    private final Collection columns;

    public ColumnListBuilder(TableContext context, Collection columns) {
        this.context = context;
        this.columns = columns;
    }

    public List buildEntries() {
        boolean guarded = ColumnTable.guard != 0;
        Row row = context.getModel();
        List entries = new ArrayList<>();
        Columns filtered = row.getLayout().getColumns();
        for (Column column : (Collection<Column>) columns) {
            if (guarded) {
                return filtered;
            }
            // Columns whose id the layout already holds are skipped, so only columns not yet shown
            // are offered.
            boolean present = filtered.contains(column.getId());
            if (!present) {
                // entryFor returns null for columns that are not offered, and those are dropped
                // here.
                RowItem item = entryFor(row, column);
                if (item != null) {
                    entries.add(item);
                }
            }
            if (guarded) {
                break;
            }
        }
        return filterEntries(entries);
    }

    /**
     * Returns null for anything that is not an OrderColumn, and also when the column's parameter
     * type rules it out for this row.
     */
    private RowItem entryFor(Row row, Column column) {
        boolean guarded = ColumnTable.guard != 0;
        if (!guarded) {
            if (!(column instanceof OrderColumn)) {
                return null;
            }
        }
        OrderColumn orderColumn = (OrderColumn) column;
        AdditionalParameterType type = orderColumn.getParameterType(row);
        // A column with no parameter type is handled as EXCLUDE rather than failing on ordinal()
        // below.
        if (!guarded && type == null) {
            type = AdditionalParameterType.EXCLUDE;
        }
        boolean visible;
        int ordinal = type.ordinal();
        // The type's ordinal is translated through ordinalMap into the case number below, and any
        // mapped value other than 1 to 4 falls to the default and shows the column.
        int mapped = ParameterTypeOrdinals.ordinalMap[ordinal];
        if (guarded) {
            visible = mapped != 0;
        } else {
            // Each parameter type decides on its own whether the column is offered
            switch (mapped) {
                case 1:
                    visible = ColumnTable.columnValueOf(row, orderColumn) != null;
                    break;
                case 2:
                    visible = ColumnTable.columnHasValue(row, orderColumn);
                    break;
                case 3:
                    visible = ColumnTable.columnHasValue(row, orderColumn)
                            || ColumnTable.columnValueOf(row, orderColumn) != null;
                    break;
                case 4:
                    visible = false;
                    break;
                default:
                    visible = true;
                    break;
            }
        }
        if (visible) {
            // The item's label is the column's display name for this row after Log.format.
            String logged = Log.format(orderColumn.getDisplayName(row));
            return new RowItem(logged, orderColumn, context);
        }
        return null;
    }

    private List filterEntries(List entries) {
        return partitionFlagged(entries);
    }

    // Editable entries first, the rest after them in their original order
    private static List partitionFlagged(List entries) {
        boolean guarded = ColumnTable.guard != 0;
        // Works on a copy, so removing items through the iterator leaves the caller's list
        // unchanged.
        List remaining = new ArrayList<>(entries);
        List flagged = new ArrayList<>();
        Iterator iterator = remaining.iterator();
        while (iterator.hasNext()) {
            RowItem item = (RowItem) iterator.next();
            boolean editable = item.isEditable();
            if (guarded) {
                return flagged;
            }
            if (!guarded) {
                if (editable) {
                    flagged.add(item);
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
            if (guarded) {
                break;
            }
        }
        // Example: for [A editable, B, C editable], flagged holds [A, C] and remaining holds [B],
        // so the result is [A, C, B].
        flagged.addAll(remaining);
        return flagged;
    }
}
