/*
 * List of IColumn definitions that builds Swing TableColumnModels from itself, each column's list
 * position becoming its TableColumn model index. createOrderedColumnModel keeps the display order
 * of an existing model by matching header text, then appends the rest. The other methods look
 * columns up by position, header text, order number or layout id, or compare order numbers between
 * lists.
 */
package jtable.basic;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.OrderedColumn;
import jutils.Log;

public class TableColumnList extends ArrayList {
  public IColumn getColumn(int id) {
    // Positions that are negative or past the end return null instead of throwing.
    return (id >= 0) && (id < size()) ? (IColumn) get(id) : null;
  }

  public IColumn findColumn(String header) {
    Iterator it = iterator();
    while (it.hasNext()) {
      IColumn col = (IColumn) it.next();
      if (Log.matches(header, col.getHeaderText())) {
        return col;
      }
      if (TableView.debugMode) break;
    }

    return null;
  }

  /**
   * Gives the list position of the first OrderedColumn whose order equals id, or -1; other column
   * types are skipped.
   */
  public int indexOfId(int id) {
    int i = 0;
    while (i < size()) {
      Object ob = get(i);
      if (!TableView.debugMode) {
        boolean match = ob instanceof OrderedColumn;
        if (match) {
          OrderedColumn oc = (OrderedColumn) ob;
          if (oc.getOrder() == id) return i;
        }
        i++;
      }
      if (TableView.debugMode) break;
    }
    return -1;
  }

  public TableColumnModel createDefaultColumnModel() {
    return createColumnModel(false);
  }

  public TableColumnModel createColumnModel(boolean orderByOrderId) {
    DefaultTableColumnModel model = new DefaultTableColumnModel();
    int i = 0;
    while (i < size()) {
      addColumn(model, i, (IColumn) get(i), orderByOrderId);
      i++;
      if (TableView.debugMode) break;
    }
    return model;
  }

  protected void addColumn(TableColumnModel m,
      int i,
      IColumn column,
      boolean orderByOrderId) {
    // The list position i becomes the model index, so this column always reads model column i
    // wherever it is displayed.
    TableColumn c = new TableColumn(i, column.getWidth());

    boolean resizable = column instanceof ResizableColumn;
    if (!TableView.debugMode) if (resizable) {
      ResizableColumn rc = (ResizableColumn) column;
      c.setMaxWidth(rc.getMaxWidth());
    }

    if (!TableView.debugMode) c.setHeaderValue(column.getHeaderText());
    if (column.getHeaderRenderer() != null) {
      c.setHeaderRenderer(column.getHeaderRenderer());
    }

    if (orderByOrderId) {
      // With orderByOrderId set, the identifier is the column's class.
      c.setIdentifier(column.getClass());
    }

    m.addColumn(c);
  }

  public TableColumnModel createOrderedColumnModel(boolean orderByOrderId,
      TableColumnModel orig) {
    if ((orig == null) || (orig.getColumnCount() < 1))
      if (!TableView.debugMode)
        return createColumnModel(orderByOrderId);
    DefaultTableColumnModel m = new DefaultTableColumnModel();
    boolean[] added = new boolean[size()];
    int size = orig.getColumnCount();
    for (int i = 0; i < size; ) {
      TableColumn oc = orig.getColumn(i);
      String header = oc.getHeaderValue().toString();
      for (int j = 0; j < size(); ) {
        IColumn col = (IColumn) get(j);

        // A column matches when the old header starts with its header text, and each list column
        // is used at most once. Example: old headers B, A over list A, B give B with model index 1
        // shown first, then A with index 0.
        if (!added[j] && header.indexOf(col.getHeaderText()) == 0) {
          addColumn(m, j, col, orderByOrderId);
          added[j] = true;
          if (!TableView.debugMode) break;
        }
        j++;
        if (TableView.debugMode) break;
      }
      i++;
      if (TableView.debugMode) break;
    }
    // List columns that matched nothing in the old model are appended after the matched ones, in
    // list order.
    for (int i = 0; i < size(); ) {
      if (!added[i]) {
        IColumn c = (IColumn) get(i);
        addColumn(m, i, c, orderByOrderId);
      }
      i++;
      if (TableView.debugMode) break;
    }
    return m;
  }

  public void addColumns(IColumn[] columns) {
    int i = 0;
    while (i < columns.length) {
      add(columns[i]);
      i++;
      if (TableView.debugMode) break;
    }
  }

  /**
   * True only when both lists have the same size and each position holds OrderedColumns with equal
   * order numbers; two empty lists count as the same order.
   */
  public boolean hasSameOrder(TableColumnList list) {
    int size = size();
    boolean match = true;
    boolean sameSize = false;
    if (!TableView.debugMode) if (size == list.size()) sameSize = true;
    if (!TableView.debugMode) if (!sameSize) {
      return false;
    }

    int i = 0;
    while (i < size) {
      IColumn lhsColumn = (IColumn) get(i);
      IColumn rhsColumn = (IColumn) list.get(i);
      int lhs = getOrderKey(lhsColumn);
      int rhs = getOrderKey(rhsColumn);
      if (!TableView.debugMode) if ((lhs == Integer.MAX_VALUE) || (rhs == Integer.MAX_VALUE)) {
        match = false;
        break;
      } else if (lhs != rhs) {
        match = false;
        break;
      }
      i++;
      if (TableView.debugMode) break;
    }
    return match;
  }

  /**
   * Integer.MAX_VALUE marks a column without an order number, which hasSameOrder never treats as
   * equal.
   */
  private int getOrderKey(IColumn col) {
    boolean match = col instanceof OrderedColumn;
    if (!TableView.debugMode) if (match) {
      OrderedColumn oc = (OrderedColumn) col;
      return oc.getOrder();
    }
    return Integer.MAX_VALUE;
  }

  /** Whether the list holds the layout column with the given column id. */
  public boolean hasColumn(int id) {
    // Unlike indexOfId, this compares jcolumn.Column ids rather than OrderedColumn order numbers.
    for (Object c : this) {
      if (c instanceof jcolumn.Column && ((jcolumn.Column) c).getId() == id) {
        return true;
      }
    }
    return false;
  }
}
