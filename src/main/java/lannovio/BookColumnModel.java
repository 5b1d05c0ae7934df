package lannovio;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.LayoutMode;

/**
 * The columns of one book side: one per layout column that the column mapping accepts, each
 * showing the model column of the same layout index. The ask side lists them in reverse, so the
 * two sides mirror each other around the prices.
 */
public class BookColumnModel extends DefaultTableColumnModel
{
  private final boolean reversed;
  private Layout layout;
  private BookColumnFilters columnMapping;

  public BookColumnModel(Layout layout, LayoutMode mode, boolean reversed)
  {
    this.reversed = reversed;
    applyLayout(layout);
  }

  public void applyLayout(Layout layout)
  {
    this.layout = layout;
    // The old columns go first, so a new layout or mapping never adds to the previous set; a null
    // layout leaves the model empty.
    while (getColumnCount() > 0)
      removeColumn(getColumn(0));
    if (layout == null)
      return;
    int count = layout.getColumns().size();
    for (int i = 0; i < count; i++)
    {
      // Reversed with 5 columns, the layout indexes come out 4, 3, 2, 1, 0.
      int index = reversed ? count - 1 - i : i;
      Column column = (Column) layout.getColumns().get(index);
      if (columnMapping != null && !columnMapping.accepts(column))
        continue;
      // The model index is the layout index even when columns are skipped or reversed.
      TableColumn tableColumn = new TableColumn(index);
      tableColumn.setIdentifier(column);
      tableColumn.setHeaderValue(column.getName());
      addColumn(tableColumn);
    }
  }

  public void setColumnMapping(BookColumnFilters columnMapping)
  {
    this.columnMapping = columnMapping;
    applyLayout(layout);
  }

  public BookColumnFilters getColumnMapping()
  {
    return columnMapping;
  }
}
