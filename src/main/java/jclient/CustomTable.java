package jclient;

import jtable.basic.PinkTable;

/**
 * The table that shows a page.
 */
public class CustomTable extends PinkTable {
   private final RowFilter filter;
   private final int normalRowHeight;

   public CustomTable( RowFilter filter) {
      super( filter, filter.getColumns().createDefaultColumnModel());
      this.filter = filter;
      this.normalRowHeight = getRowHeight();
      filter.setTable( this);
   }

   public RowFilter page() {
      return filter;
   }

   /** back to the row height the table was built with */
   public void switchToNormalView() {
      setRowHeight( normalRowHeight);
   }

   /** selects the cell and scrolls it into view */
   public void selectCell( int row, int column) {
      changeSelection( row, column, false, false);
   }
}
