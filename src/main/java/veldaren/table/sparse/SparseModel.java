/*
 * Presents a single settings row from a source table as a grid of Column cells whose rows may
 * differ in length, and serves as both the table model and the column model for that grid. Each
 * row is a list of Column objects with an optional height, and values, renderers, tooltips and
 * clicks are all resolved against the one settings Row taken from the source. rebuildColumns fills
 * the first row from the layout and registers sub-columns with the source, while setRows replaces
 * the whole grid from outside. After either, syncColumnModel resizes an internal
 * DefaultTableColumnModel so its column count matches the widest row; column-model queries are
 * forwarded to it, and structural edits are refused with a warning.
 */
package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.Row;
import jclient.ClientContext;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;
import jcolumn.DefaultColumnIds;
import jcolumn.quotedetails.ColumnProvider;
import jcolumn.style.StyleDecoratedRenderer;

import jtable.basic.RowSource;

import jutils.LogUtils;

public class SparseModel extends AbstractTableModel implements TableColumnModel, RowSource {
  private Layout layout;
  private SourceTableModel source;
  /**
   * Holds placeholder TableColumns only; their count tracks the widest row through
   * syncColumnModel, while the Column objects in rows carry the real widths.
   */
  private TableColumnModel columnModel;
  /**
   * Set while a Column renders a cell, so a nested prepareRenderer call is routed to the source
   * instead of rendering the column again.
   */
  private boolean rendering;

  // each element is a List of Column
  private final List rows = new ArrayList();
  // per-row heights as Integer
  private final List heights = new ArrayList();

  public Layout getLayout() {
    return layout;
  }

  public Row getSettings() {
    return source.getSettings();
  }

  /**
   * Registered on the source in the constructor and removed in dispose, so dispose must run to
   * detach this model from the source.
   */
  private final TableModelListener modelListener = new RowUpdateListener(this);

  private static final ClientContext currentSession() {
    return ClientContext.getInstance();
  }

  public SparseModel(Layout layout, SourceTableModel source) {
    this.layout = layout;
    this.source = source;
    // Starts with one column before rebuildColumns; syncColumnModel then extends or trims it,
    // removing it if the first row ends up empty.
    this.columnModel = new DefaultTableColumnModel();
    columnModel.addColumn(new TableColumn());
    this.source.addTableModelListener(modelListener);
    rebuildColumns();
  }

  public void dispose() {
    source.removeTableModelListener(modelListener);
    rows.clear();
  }

  /**
   * Clears the grid, the source's sub-columns and the heights, then builds a single row. Only
   * ColumnProvider columns whose matches test accepts the source settings are kept, and other
   * columns are skipped. Heights stay empty, so getRowHeight reports 0 and getRowY uses its
   * default height for this row.
   */
  void rebuildColumns() {
    rows.clear();
    source.getSubColumns().clear();
    heights.clear();

    TickerColumns columnsToUse = null;

    // When the upgrade history asks for defaults, the required columns are gathered and cut down
    // to those the layout also holds; the flag is cleared afterwards, so later rebuilds take the
    // layout's columns directly.
    if (currentSession().getSettings().getUpgradeHistory().needsDefaultColumns()) {
      TickerColumns columns = new TickerColumns();
      for (int i = 0; i < DefaultColumnIds.REQUIRED.length; i++) {
        int id = DefaultColumnIds.REQUIRED[i];
        if (!columns.contains(id)) {
          columns.add(TickerColumns.getCatalog().getColumn(id));
        }
      }
      TickerColumns layoutColumns = layout.getColumns();

      // drop required columns that the layout does not contain
      for (int i = columns.size() - 1; i >= 0; --i) {
        Column column = (Column) columns.get(i);
        if (!layoutColumns.contains(column)) {
          columns.remove(column);
        }
      }
      currentSession().getSettings().getUpgradeHistory().setNeedsDefaultColumns(false);
      columnsToUse = columns;
    } else {
      columnsToUse = layout.getColumns();
    }

    List listFirstColumn = new ArrayList();
    rows.add(listFirstColumn);
    for (Iterator it = columnsToUse.iterator(); it.hasNext();) {
      Column column = (Column) it.next();

      if (column instanceof ColumnProvider) {
        ColumnProvider columnProvider = (ColumnProvider) column;
        if (columnProvider.matches(source.getSettings())) {
          listFirstColumn.add(column);
          List columns = columnProvider.getColumns();
          // Providers that return null or an empty list add no sub-columns.
          if (columns != null && (!(columns.isEmpty()))) {
            source.getSubColumns().addAll(columns);
          }
        }
      }
    }
    syncColumnModel();
  }

  /**
   * Replaces the grid wholesale. Each height is stored one less than given, for example 20 becomes
   * 19, and a null height element fails when unboxed. The column model is resynced afterwards
   * because the widest row may have changed.
   */
  public void setRows(List rows, List heights) {
    this.rows.clear();
    this.rows.addAll(rows);

    this.heights.clear();
    List correctedHeights = new ArrayList();
    for (Iterator it = heights.iterator(); it.hasNext();) {
      Integer height = (Integer) it.next();
      correctedHeights.add(height.intValue() - 1);
    }

    this.heights.addAll(correctedHeights);
    syncColumnModel();
  }

  /**
   * Stores heights as given, without the reduction by one that setRows applies, and leaves the
   * column model untouched.
   */
  public void setHeights(List heights) {
    this.heights.clear();
    this.heights.addAll(heights);
  }

  /**
   * Appends columns with their index as header value, or removes trailing ones. Example: widest
   * row of 3 with 1 existing column adds columns 1 and 2 with headers 1 and 2; with 5 existing,
   * columns 4 then 3 are removed.
   */
  private void syncColumnModel() {
    int requiredColumnCount = getColumnCount();
    int existingColumnCount = columnModel.getColumnCount();
    int missingColumnCount = requiredColumnCount - existingColumnCount;
    if (missingColumnCount > 0) {
      for (int i = existingColumnCount; i < requiredColumnCount; ++i) {
        TableColumn column = new TableColumn();
        column.setHeaderValue(i);
        columnModel.addColumn(column);
      }
      return;
    }

    if (missingColumnCount < 0) {
      for (int i = (existingColumnCount - 1); i >= requiredColumnCount; --i) {
        TableColumn col = columnModel.getColumn(i);
        columnModel.removeColumn(col);
      }
    }
  }

  public int getRowCount() {
    return rows.size();
  }

  /**
   * Width of the widest row; 0 when there are no rows or every row is empty.
   */
  public int getColumnCount() {
    int columns = 0;
    for (int i = 0; i < getRowCount(); ++i) {
      columns = Math.max(columns, ((List) rows.get(i)).size());
    }
    return columns;
  }

  /**
   * Returns null for any position outside the ragged grid, so a cell past the end of a short row
   * counts as empty.
   */
  public Column getColumnAt(int row, int col) {
    if (row < 0) {
      return null;
    }
    if (row < rows.size()) {
      List theRow = (List) rows.get(row);
      if (col < 0) {
        return null;
      }
      if (col < theRow.size()) {
        return (Column) theRow.get(col);
      }
    }
    return null;
  }

  public int getRowColumnCount(int i) {
    List row = getRow(i);
    return (row == null) ? 0 : row.size();
  }

  public List getRow(int row) {
    if (row < 0) {
      return null;
    }
    if (row < rows.size()) {
      return (List) rows.get(row);
    }
    return null;
  }

  /**
   * Index of the first row whose list contains the column by equals, or -1.
   */
  public int findRow(Column column) {
    int row = -1;
    for (int i = 0; i < getRowCount(); ++i) {
      boolean contains = ((List) rows.get(i)).contains(column);
      if (contains) {
        row = i;
        break;
      }
    }
    return row;
  }

  /**
   * Position within the first row that holds the column, the same row findRow reports; -1 when
   * absent.
   */
  public int indexInRow(Column column) {
    int pos = -1;
    for (int i = 0; i < getRowCount(); ++i) {
      int index = ((List) rows.get(i)).indexOf(column);
      if (index >= 0) {
        pos = index;
        break;
      }
    }
    return pos;
  }

  /**
   * Rows without a stored height report 0 here, whereas getRowY uses its defaultHeight for them.
   */
  public int getRowHeight(int row) {
    return (row < 0 || row >= heights.size()) ? 0 : ((Integer) heights.get(row)).intValue();
  }

  /**
   * Sums the heights of all rows above row, each plus the table's row margin. Example: heights
   * [20, 30], margin 1, default 16, row 3 gives 21 + 31 + 17 = 69.
   */
  public int getRowY(int row, int defaultHeight) {
    int spacing = source.getTable().getRowMargin();
    int y = 0;
    for (int i = 0; i < row; ++i) {
      y += (i < heights.size() ? ((Integer) heights.get(i)).intValue()
          : defaultHeight) + spacing;
    }
    return y;
  }

  public TableCellRenderer getCellRenderer(int row, int col) {
    Column column = getColumnAt(row, col);
    if (column == null) {
      return null;
    }
    return column.getCellRenderer(source);
  }

  /**
   * The table must be a SparseTable. Focus is passed on only when that table has selection
   * enabled.
   */
  public void prepareRenderer(JTable table, Component component, int row,
      int col, boolean focus, boolean focusRow) {
    SparseTable sparseTable = (SparseTable) table;

    // A re-entrant call made while a Column is rendering is handed to the source, so renderCell
    // can use the source's own preparation without looping back into this method.
    if (rendering) {
      source.prepareRenderer(table, component, row, col, (sparseTable.isSelectionEnabled())
          && (focus), focusRow);
      return;
    }

    rendering = true;
    // The finally resets the flag on every exit, including a null column or an exception thrown by
    // renderCell.
    try {
      Column column = getColumnAt(row, col);
      if (column == null) {
        return;
      }
      column.renderCell(source, getSettings(), component, (sparseTable.isSelectionEnabled())
          && (focus), focusRow);
    } finally {
      rendering = false;
    }
  }

  public String getTooltip(Column column, MouseEvent event) {
    if (column == null) {
      return null;
    }
    return column.getTooltip(source, getSettings(), event);
  }

  /**
   * Every cell's value is read from the same settings Row; empty grid positions yield null.
   */
  public Object getValueAt(int row, int col) {
    Column column = getColumnAt(row, col);
    if (column == null) {
      return null;
    }
    return column.getValue(getSettings());
  }

  /**
   * Row and column are found by search, so for a column not in the grid both are -1. The column
   * must be non-null.
   */
  public Dimension getPreferredCellSize(JTable table, Column column) {
    TableCellRenderer renderer = column.getCellRenderer(source);
    Row settings = getSettings();
    Object value = column.getValue(settings);
    int row = findRow(column);
    int col = indexInRow(column);
    return StyleDecoratedRenderer.getColumnPreferredSize(table, renderer,
        value, settings, row, col, true);
  }

  /**
   * Forwards the press to the column together with the source and current settings; column must be
   * non-null.
   */
  public void handleClick(Column column, MouseEvent e) {
    column.cellPressed(source, getSettings(), e);
  }

  public void setSelectionModel(ListSelectionModel selectionModel) {
    columnModel.setSelectionModel(selectionModel);
  }

  public void setColumnSelectionAllowed(boolean allowed) {
    columnModel.setColumnSelectionAllowed(allowed);
  }

  public void setColumnMargin(int margin) {
    columnModel.setColumnMargin(margin);
  }

  public void removeColumnModelListener(TableColumnModelListener listener) {
    columnModel.removeColumnModelListener(listener);
  }

  /**
   * Structural edits are refused with a warning; the column set follows the rows through
   * syncColumnModel instead.
   */
  public void removeColumn(TableColumn column) {
    LogUtils.warn("Not supported");
  }

  public void moveColumn(int columnIndex, int newIndex) {
    LogUtils.warn("Not supported");
  }

  /**
   * Uses each Column's own width rather than the TableColumns, adding the margin once per cell and
   * keeping the widest row. Example: widths 50 and 80 with margin 1 give 132.
   */
  public int getTotalColumnWidth() {
    int width = 0;
    int margin = getColumnMargin();
    for (int row = 0; row < getRowCount(); ++row) {
      List columns = (List) rows.get(row);
      int rowWidth = 0;
      for (Iterator it = columns.iterator(); it.hasNext();) {
        Column column = (Column) it.next();
        rowWidth += column.getWidth() + margin;
      }
      width = Math.max(width, rowWidth);
    }
    return width;
  }

  public ListSelectionModel getSelectionModel() {
    return columnModel.getSelectionModel();
  }

  public int[] getSelectedColumns() {
    return columnModel.getSelectedColumns();
  }

  public int getSelectedColumnCount() {
    return columnModel.getSelectedColumnCount();
  }

  /**
   * Enumerates the placeholder TableColumns of the internal model, not the Column objects.
   */
  public Enumeration getColumns() {
    return columnModel.getColumns();
  }

  public boolean getColumnSelectionAllowed() {
    return columnModel.getColumnSelectionAllowed();
  }

  public int getColumnMargin() {
    return columnModel.getColumnMargin();
  }

  /**
   * Both index lookups log a warning and return -1 whatever the input.
   */
  public int getColumnIndexAtX(int xPosition) {
    LogUtils.warn("Should not be called");
    return -1;
  }

  public int getColumnIndex(Object columnIdentifier) {
    LogUtils.warn("Should not be called");
    return -1;
  }

  public TableColumn getColumn(int index) {
    return columnModel.getColumn(index);
  }

  public void addColumnModelListener(TableColumnModelListener listener) {
    columnModel.addColumnModelListener(listener);
  }

  public void addColumn(TableColumn column) {
    LogUtils.warn("Not supported");
  }
}
