/*
 * Selects one cell of a table, one row below baseRow when offsetFlag is set (row 4 with the flag
 * gives row 5). In mode zero a non-editable cell is skipped, and the column selection is first
 * narrowed to that column.
 */
package jclient;

class CellSelectTask implements Runnable {
  final int baseRow;
  final boolean offsetFlag;
  final int column;
  final CustomTable table;

  CellSelectTask(CustomTable table, int row, boolean offset, int col) {
    this.table = table;
    baseRow = row;
    offsetFlag = offset;
    column = col;
  }

  public void run() {
    int mode = ClientContext.mode;

    int row = baseRow + (offsetFlag ? 1 : 0);
    if (mode == 0) {
      if (!table.isCellEditable(row, column)) {
        return;
      }

      table.setColumnSelectionInterval(column, column);
    }
    table.selectCell(row, column);
  }
}
