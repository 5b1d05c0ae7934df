/*
 * A two-column table model, symbol and price, that reads its rows from a SummaryData. The data can
 * be swapped with setSummaryData, and refresh then fires a full table change.
 */
package jclient;

import javax.swing.table.AbstractTableModel;

import talrenex.SummaryData;

import trader.common.tag.DefaultLocationTag;

final class SummaryTableModel extends AbstractTableModel {
  private static final String[] columnNames = {DefaultLocationTag.SYMBOL_TITLE.getText(),
      DefaultLocationTag.PRICE_TITLE.getText()};
  private static final Class[] columnClasses = {String.class, Double.class};

  private SummaryData summaryData = new SummaryData(null);
  private SummaryTableModel() {}

  public int getColumnCount() {
    return columnNames.length;
  }

  public int getRowCount() {
    return summaryData.size();
  }

  void setSummaryData(SummaryData newData) {
    // Replacing the data fires no event, so callers must call refresh afterwards for the table to
    // update.
    summaryData = newData;
  }

  public Object getValueAt(int row, int col) {
    switch (col) {
      case 0:
        // Column 0 shows the row key, the symbol.
        return summaryData.getKey(row);
      case 1:
        // A missing amount shows as an empty string in mode zero; any other value is returned as a
        // Double.
        double amount = summaryData.getAmount(row);
        // Double.MAX_VALUE marks a missing amount
        if (ClientContext.mode == 0)
          if (amount == Double.MAX_VALUE)
            return "";
        return amount;
      default:
        return "";
    }
  }

  @Override
  public Class getColumnClass(int col) {
    return columnClasses[col];
  }

  @Override
  public String getColumnName(int col) {
    return columnNames[col];
  }

  void refresh() {
    super.fireTableDataChanged();
  }

  /**
   * This constructor takes the owning window but keeps no reference to it.
   */
  SummaryTableModel(AccountSharesWindow owner) {
    this();
  }
}
