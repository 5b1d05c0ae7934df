/*
 * Cleanup hook whose destroy detaches the table's transfer handler by setting it to null.
 */
package trader.common.data;

import javax.swing.JTable;

import obtator.trader.common.RowArrayListenerCleaner;

class TableTransferReleaser implements RowArrayListenerCleaner {
   final JTable table;
   final TableTransferHandler owner;

   TableTransferReleaser(TableTransferHandler handler, JTable table) {
      this.owner = handler;
      this.table = table;
   }

   public void destroy() {
      this.table.setTransferHandler(null);
   }
}
