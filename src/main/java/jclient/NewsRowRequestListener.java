package jclient;

import jfix.Contract2;

/**
 * Adds a news row to the page once the news contract is resolved.
 */
class NewsRowRequestListener implements ContractListener {
   final ClientContext2 frame;
   final TablePage page;

   NewsRowRequestListener( ClientContext2 frame, TablePage page) {
      this.frame = frame;
      this.page = page;
   }

   public void onEvent( Contract2 contract) {
      CustomTable table = page.getTable();
      // With no table yet the index is -1.
      int index = table == null ? -1 : table.getSelectedRow();
      page.insertRow( index, new Row( Contract.of( contract)));
      // A full data change lets the view take the inserted row.
      page.fireTableDataChanged();
   }
}
