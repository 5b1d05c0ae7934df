package lannovio;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.ClientContext;
import jclient.Row;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.LayoutTableModel;
import jtable.layout.TableStyle;

/**
 * Table model of one side of a book: its rows under the columns of a layout, in the order the
 * model sorts them. Subclasses fill and sort the rows; a row may be removed through the iterator.
 */
@SuppressWarnings("serial")
public abstract class BookTableModel<R extends Row> extends AbstractTableModel implements LayoutTableModel, Iterable<R>
{
  /** Row backgrounds, alternating by price level. */
  public static final Color[] ROW_COLORS = {
    new Color(255, 255, 255), new Color(235, 240, 250), new Color(250, 245, 225), new Color(235, 250, 235)
  };

  /** Finds a row of the model. */
  public interface RowMatcher
  {
    boolean matches(Row row);
  }

  /** The model's rows as one list. */
  public class RowModel
  {
    /**
     * The live list, not a copy: changes through it reach the model with no table event.
     */
    public List<R> getAll()
    {
      return rows;
    }
  }

  private final List<R> rows = new ArrayList<R>();
  private final RowModel rowModel = new RowModel();
  private Layout layout;
  private final TableStyle style;
  private final boolean editable;
  private final boolean fixedRows;

  protected BookTableModel(Layout layout, TableStyle style, boolean editable, boolean fixedRows)
  {
    this.layout = layout;
    this.style = style;
    this.editable = editable;
    this.fixedRows = fixedRows;
  }

  public TableStyle getStyle()
  {
    return style;
  }

  /** whether the table keeps a fixed number of rows */
  public boolean isFixedRows()
  {
    return fixedRows;
  }

  protected ClientContext getSession()
  {
    return ClientContext.getInstance();
  }

  public int getRowCount()
  {
    return rows.size();
  }

  public int getColumnCount()
  {
    // No layout, as after release, means no columns.
    return layout == null ? 0 : layout.getColumns().size();
  }

  public Column getColumn(int col, int row)
  {
    // An out-of-range column gives null, so getValueAt shows an empty cell.
    return col < 0 || col >= getColumnCount() ? null : (Column) layout.getColumns().get(col);
  }

  public Row getRowData(int row)
  {
    return getRow(row);
  }

  public Object getValueAt(int row, int col)
  {
    Column column = getColumn(col, row);
    return column == null ? null : column.getValue(getRow(row));
  }

  @Override
  public boolean isCellEditable(int row, int col)
  {
    // The view column is unknown here, so the model column stands for both, with no component.
    return editable && canEditCell(null, getRow(row), col, col, false);
  }

  /** Whether the cell may be edited; by default the cells of an editable model may. */
  protected boolean canEditCell(Component c, Row row, int viewCol, int modelCol, boolean isRowSelected)
  {
    return editable;
  }

  public R getRow(int row)
  {
    // An out-of-range row gives null rather than throwing.
    return row < 0 || row >= rows.size() ? null : rows.get(row);
  }

  /** The row at a cell of the table; column -1 stands for the whole row. */
  public Row getCell(int row, int col)
  {
    return getRow(row);
  }

  public int indexOf(Row row)
  {
    return rows.indexOf(row);
  }

  public RowModel getRowModel()
  {
    return rowModel;
  }

  public Iterator<R> iterator()
  {
    // Removing through the iterator changes the rows directly, with no table event.
    return rows.iterator();
  }

  /**
   * No row change here fires a table event; call refresh afterwards.
   */
  public void appendRow(R row)
  {
    rows.add(row);
  }

  /** The first row the matcher accepts, or null. */
  public Row findRow(RowMatcher matcher)
  {
    for (R row : rows)
    {
      if (matcher.matches(row))
        return row;
    }
    return null;
  }

  public void sortBy(Comparator comparator)
  {
    // The sort is stable: rows that compare equal keep their order.
    Collections.sort(rows, comparator);
  }

  public void clearRows()
  {
    rows.clear();
  }

  /** Drops the rows when the table goes away. */
  public void release()
  {
    // Afterwards the model has no rows and no columns until applyLayout.
    rows.clear();
    layout = null;
  }

  /** Shows the columns of the layout from now on. */
  public void applyLayout(Layout layout)
  {
    this.layout = layout;
    // A structure change, so the table rebuilds its columns from the model.
    fireTableStructureChanged();
  }

  /** Shows the rows again as they are now. */
  public void refresh()
  {
    fireTableDataChanged();
  }

  /** Releases the model when its table is replaced or closed. */
  public void destroy()
  {
    release();
  }
}
