package jclient;

import trader.tab.TabController;
import trader.tab.TabFrame;

/**
 * Row commands on the page the user works in: insert, clear and delete rows, switch tabs.
 */
public class DashboardPanel {
   private TabController controller() {
      return ClientContext.getInstance().getFrameManager().getTabController();
   }

   /**
    * This is null when there is no tab controller. Every command then does nothing, as it does on
    * a locked page.
    */
   private TablePage page() {
      TabController tc = controller();
      return tc == null ? null : tc.getPage();
   }

   public void activateTab( int index) {
      TabFrame frame = ClientContext.getInstance().getFrameManager().getFrame( index);
      if( frame != null) {
         frame.activate();
      }
   }

   public RowContext getRowContext( RowPosition position) {
      return position;
   }

   /** inserts an empty row after the selected one */
   public void onInsertRow() {
      TablePage page = page();
      if( page == null || page.isLocked()) {
         return;
      }
      // The table is told of the row at the index the page returns before that row is selected, so
      // the row exists when selected.
      int index = page.insertRow( controller().getSelectedRow(), new Row());
      page.fireTableRowsInserted( index, index);
      page.selectRow( index);
   }

   /** deletes the selected rows; a mouse action deletes the rows under the pointer's selection too */
   public void deleteRows( boolean mouseAction) {
      TablePage page = page();
      // A page without a table has no selection to delete.
      if( page == null || page.isLocked() || page.getTable() == null) {
         return;
      }
      page.deleteRows( page.getTable().getSelectedRows());
   }

   public void onClearRow() {
      TablePage page = page();
      if( page == null || page.isLocked()) {
         return;
      }
      page.clearRow( controller().getSelectedRow());
   }

   public void clear() {
      TablePage page = page();
      if( page != null && !page.isLocked()) {
         page.clear();
      }
   }
}
