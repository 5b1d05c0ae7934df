package trader.common.data.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.Row;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortComparator;
import jcolumn.sort.SortModel;

import jtable.basic.IndexedArrayList;
import jtable.basic.RowList;
import jtable.layout.ViewMode;

/**
 * A table model of rows shown in the columns of a layout: a row's cell is the column's value of the
 * row. Rows are found, visited and removed by filters; the row list may keep them sorted by the
 * model's sort comparator.
 */
public abstract class RowTableModel extends AbstractTableModel implements SortModel {
    private final Layout layout;
    private final RowActions actions;
    private final ViewMode viewMode;
    private final RowList rows;
    private SortComparator sortComparator;
    private boolean keepSelection;
    private Row editingRow;

    protected RowTableModel(Layout layout, RowActions actions, ViewMode viewMode) {
        this.layout = layout;
        this.actions = actions;
        this.viewMode = viewMode;
        // createRowList is overridable and runs inside this constructor, before subclass fields
        // are set; an override must not rely on them.
        this.rows = createRowList();
    }

    protected RowList createRowList() {
        return new IndexedArrayList();
    }

    /** the session the rows come from */
    public jclient.ClientContext getApp() {
        return jclient.ClientContext.getInstance();
    }

    public RowList getRowList() {
        return rows;
    }

    public Layout getLayout() {
        return layout;
    }

    public RowActions getActions() {
        return actions;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public boolean isKeepSelection() {
        return keepSelection;
    }

    /** Whether the table keeps its selected rows selected when the rows change. */
    public void setKeepSelection(boolean keepSelection) {
        this.keepSelection = keepSelection;
    }

    public boolean isEditable() {
        return true;
    }

    public boolean isCellEditable(int row, int col) {
        // Only the row last passed to editRow can be edited, and only while isEditable holds.
        return isEditable() && getRow(row) == editingRow;
    }

    // ------------------------------------------------------------ columns
    private List shownColumns() {
        // Model indexes count shown columns only, so they shift whenever a column is shown or
        // hidden.
        List shown = new ArrayList();
        // With no layout the table has no columns.
        if (layout != null) {
            for (Iterator i = layout.getColumns().iterator(); i.hasNext();) {
                Column column = (Column) i.next();
                if (column.shown()) {
                    shown.add(column);
                }
            }
        }
        return shown;
    }

    public int getColumnCount() {
        return shownColumns().size();
    }

    public String getColumnName(int col) {
        // The index must name a shown column, since getColumn gives null otherwise.
        return getColumn(col, -1).getHeaderText();
    }

    /** The column of the model index; the view index is the column's place on screen, -1 when not known. */
    public Column getColumn(int modelIndex, int viewIndex) {
        List shown = shownColumns();
        // The view index is not used here; the model index alone picks the column.
        return modelIndex >= 0 && modelIndex < shown.size() ? (Column) shown.get(modelIndex) : null;
    }

    public boolean isColumnSortable(int modelIndex) {
        // By default every column gives NO_MODE, so none is sortable until a subclass says
        // otherwise.
        return getComparatorSource(modelIndex) != ComparatorSource.NO_MODE;
    }

    // ------------------------------------------------------------ rows
    public int getRowCount() {
        return rows.size();
    }

    public Row getRow(int index) {
        // Out-of-range indexes give null rather than throwing, which getValueAt relies on.
        return index >= 0 && index < rows.size() ? (Row) rows.get(index) : null;
    }

    public Object getValueAt(int row, int col) {
        Column column = getColumn(col, -1);
        Row value = getRow(row);
        // A blank cell for an unknown column or row.
        return column == null || value == null ? null : column.getValue(value);
    }

    /** The rows the filter accepts, in an array of the given array's type. */
    public synchronized Row[] getRows(RowFilter filter, Row[] type) {
        List found = new ArrayList();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            Row row = (Row) i.next();
            if (filter.accept(row)) {
                found.add(row);
            }
        }
        // toArray fills the given array when it is large enough, otherwise makes a new one of its
        // type; new Row[0] is enough.
        return (Row[]) found.toArray(type);
    }

    public synchronized Row findRow(RowFilter filter) {
        for (Iterator i = rows.iterator(); i.hasNext();) {
            Row row = (Row) i.next();
            if (filter.accept(row)) {
                return row;
            }
        }
        return null;
    }

    /** The index of the first row the filter accepts, -1 when none. */
    public synchronized int indexOf(RowFilter filter) {
        for (int i = 0; i < rows.size(); i++) {
            if (filter.accept((Row) rows.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsInstrument(jclient.Instrument2 instrument) {
        // A null instrument never matches, so this is false for null.
        return indexOf(new InstrumentFilter(instrument)) >= 0;
    }

    public void visitRows(RowVisitor visitor) {
        Object[] all;
        // The rows are copied under the lock and visited outside it: visitors see a snapshot,
        // other threads are not held up during the visit, and rows added or removed meanwhile do
        // not disturb the loop.
        synchronized (this) {
            all = rows.asList().toArray();
        }
        for (int i = 0; i < all.length; i++) {
            visitor.visit((Row) all[i]);
        }
    }

    /** Inserts the row at the index (at its sorted place or the end when the index is negative). */
    public synchronized int insertRowAt(Row row, int index) {
        // Either way the event reports the index the list gives back, not the one asked for.
        int at = index < 0 || index > rows.size() ? rows.addIndexed(row) : rows.insertIndexed(index, row);
        fireTableRowsInserted(at, at);
        return at;
    }

    public synchronized int insertRowAfter(Row row, Row after) {
        // When after is not in the list, the row goes where addRow would put it.
        int index = rows.indexOf(after);
        return insertRowAt(row, index < 0 ? -1 : index + 1);
    }

    public synchronized int addRow(Row row) {
        return insertRowAt(row, -1);
    }

    /** Removes the rows the filter accepts; the caller tells the table of the change. */
    public synchronized void removeRows(RowFilter filter) {
        // Removing through the iterator keeps the walk valid while rows go.
        for (Iterator i = rows.iterator(); i.hasNext();) {
            if (filter.accept((Row) i.next())) {
                i.remove();
            }
        }
    }

    /** Opens the row's cells for editing. */
    public synchronized void editRow(Row row) {
        // Replaces any row edited before, so only one row is open at a time; a row not in the list
        // is still recorded, but no event fires.
        editingRow = row;
        int index = rows.indexOf(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }

    public void dispose() {
        synchronized (this) {
            rows.clear();
        }
        // Listeners are told after the lock is let go; the table reloads all its rows.
        fireTableDataChanged();
    }

    // ------------------------------------------------------------ sorting
    public SortComparator getSortComparator() {
        return sortComparator;
    }

    public void setSortComparator(SortComparator comparator) {
        // Setting the comparator neither reorders the rows nor fires an event.
        this.sortComparator = comparator;
    }

    public SortComparator getRootNode() {
        // The sort tree's root and the sort comparator are one and the same field.
        return getSortComparator();
    }

    public void setRootNode(SortComparator root) {
        setSortComparator(root);
    }

    public ComparatorSource getComparatorSource(int modelIndex) {
        // Subclasses give a source per column; NO_MODE means the column does not sort.
        return ComparatorSource.NO_MODE;
    }

    public boolean isGrouped(int row) {
        // The row index is not consulted: grouping holds for all rows or none, and never without a
        // view mode.
        return viewMode != null && viewMode.isGrouped();
    }

    /** Whether the rows are out of their order after the column's values changed. */
    public boolean needsResort(int modelIndex) {
        // By default a changed value never asks for the rows to be sorted again.
        return false;
    }
}
