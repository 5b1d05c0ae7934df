package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Row;
import jclient.TablePage;

/**
 * The Create Ticker item of the rows' menu: a ticker row of each selected position's contract is
 * added to the main window's current page.
 */
class CreateTickerListener implements ActionListener {
   final SecurityPopupMenu menu;

   CreateTickerListener( SecurityPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e) {
      ClientContext2 frame = ClientContext.getMainFrame();
      TablePage page = frame == null ? null : frame.getCurrentPage();
      // With no main window or no current page, nothing is added and no change event fires.
      if( page == null) {
         return;
      }
      for( Iterator iter = menu.table.getSelectedPortfolioRows().iterator(); iter.hasNext(); ) {
         PortfolioRow row = (PortfolioRow) iter.next();
         // Only position rows give a ticker; other selected rows are skipped.
         if( row.isPosition()) {
            page.insertRow( -1, new Row( row.getContract()));
         }
      }
      // One change event covers every inserted row, and it fires even when none was added.
      page.fireTableDataChanged();
   }
}
