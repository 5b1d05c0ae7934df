package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows cut or copied from a page, to be pasted into another place.
 */
public class TickerClipboard {
   private final List rows = new ArrayList();

   /**
    * Indexes with no row are skipped, and the clipboard is still replaced, so copying only such
    * indexes empties it.
    */
   public void copy( TablePage page, int[] indexes) {
      List copied = new ArrayList();
      for( int i = 0; i < indexes.length; i++) {
         Row row = page.getRow( indexes[ i]);
         if( row != null) {
            copied.add( row);
         }
      }
      copyRows( (Row[]) copied.toArray( new Row[ 0]));
   }

   public void copyRows( Row[] tickers) {
      rows.clear();
      for( int i = 0; i < tickers.length; i++) {
         // Headers are kept as they are; other rows become new rows holding only their contract.
         rows.add( tickers[ i].isHeader() ? tickers[ i] : new Row( tickers[ i].getContract()));
      }
   }

   public boolean isEmpty() {
      return rows.isEmpty();
   }

   /** inserts the rows after the given row of the table's page */
   public void paste( CustomTable table, int rowIndex) {
      TablePage page = table.page();
      int index = rowIndex;
      for( Object row : rows) {
         // Fresh rows on each paste let the same clipboard be pasted again; each row goes at the
         // index the previous insert returned.
         index = page.insertRow( index, ((Row) row).isHeader() ? (Row) row : new Row( ((Row) row).getContract()));
      }
      page.fireTableDataChanged();
   }
}
