package trader.common.data.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jcolumn.Column;
import jcolumn.ColumnFormat;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * The columns of one side of a split table (the calls or the puts of a chain), with the ids of
 * those the side hides. The put side mirrors the call side's order, so both meet at the middle.
 */
public class SideColumnsMgr {
    private final List<ColumnAdapter> columns = new ArrayList<>();
    private final Set<Integer> hidden = new HashSet<>();
    private ColumnFormat format;

    /** the call side and the put side of the layout; the put side mirrored when asked */
    public static SideColumnsMgr[] createCallPut(String tableId, Layout layout, boolean mirrored, ColumnFormat format) {
        SideColumnsMgr call = new SideColumnsMgr();
        SideColumnsMgr put = new SideColumnsMgr();
        // Both sides come from the same layout columns; only the put side may be reversed.
        call.fill(tableId, layout.getColumns(), false, format, layout);
        put.fill(tableId, layout.getColumns(), mirrored, format, layout);
        return new SideColumnsMgr[] { call, put };
    }

    /** Makes the side's columns anew from the layout's, reversed when mirrored. */
    public void fill(String tableId, Columns layoutColumns, boolean mirrored, ColumnFormat format, Layout layout) {
        this.format = format;
        // Clearing first lets fill be called again; the hidden ids are kept across refills.
        columns.clear();
        for (Object item : layoutColumns) {
            columns.add(new ColumnAdapter(tableId, (Column) item, layout));
        }
        if (mirrored) {
            // Reversing puts the last layout column first, e.g. A, B, C becomes C, B, A, so the
            // put side mirrors the call side.
            Collections.reverse(columns);
        }
    }

    public void addColumn(ColumnAdapter column) {
        columns.add(column);
    }

    public void setColumnVisible(int id, boolean visible) {
        if (visible) {
            // Hidden ids form a set, so hiding twice or showing a shown column has no further
            // effect.
            hidden.remove(id);
        } else {
            hidden.add(id);
        }
    }

    /** the columns the side shows, in order */
    public List<ColumnAdapter> getVisibleColumns() {
        List<ColumnAdapter> visible = new ArrayList<>();
        for (ColumnAdapter column : columns) {
            // Columns are hidden by id, so all adapters of the same column id hide together.
            if (!hidden.contains(column.column().getId())) {
                visible.add(column);
            }
        }
        return visible;
    }

    /** the alignment of the column's cells on this side */
    public int getAlignment(Column column) {
        // Without a format the column's own alignment applies.
        return format == null ? column.getAlignment() : format.getAlignment(column);
    }
}
