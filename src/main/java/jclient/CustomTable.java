package jclient;

import jtable.basic.PinkTable;

/**
 * The table that shows a page; it can be shown compressed (short rows) or normal.
 */
public class CustomTable extends PinkTable {
   private final RowFilter filter;
   private final int normalRowHeight;
   private boolean compressed;

   public CustomTable( RowFilter filter) {
      super( filter, filter.getColumns().createDefaultColumnModel());
      this.filter = filter;
      this.normalRowHeight = getRowHeight();
      filter.setTable( this);
   }

   public RowFilter page() {
      return filter;
   }

   public boolean isCompressed() {
      return compressed;
   }

   public void switchToCompressedView() {
      compressed = true;
      setRowHeight( Math.max( 1, normalRowHeight * 2 / 3));
   }

   public void switchToNormalView() {
      compressed = false;
      setRowHeight( normalRowHeight);
   }
}
