package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

import trader.action.ButtonAction;
import trader.order.OrderSource;

/**
 * The Close button of the rows' menu: the menu closes and each selected position is closed by a market order of the
 * other side in its account.
 */
class CloseButtonAction extends ButtonAction {
   final PortfolioPopupMenu menu;

   CloseButtonAction( PortfolioPopupMenu menu, String text) {
      this.menu = menu;
      putValue( NAME, text);
   }

   public void actionPerformed( ActionEvent e) {
      // The menu is hidden before any close request is made.
      menu.setVisible( false);
      closeSelected( menu.table);
   }

   static void closeSelected( PortfolioTable table) {
      // The frame holding the table owns what the close shows; it is null when the table is in no
      // JFrame.
      JFrame owner = (JFrame) SwingUtilities.getAncestorOfClass( JFrame.class, table);
      for( Iterator iter = table.getSelectedPortfolioRows().iterator(); iter.hasNext(); ) {
         PortfolioRow row = (PortfolioRow) iter.next();
         // Rows that are not positions are skipped.
         if( row.isPosition()) {
            List contracts = new ArrayList();
            contracts.add( row.getContract());
            // Each row gets its own request in its own account, even when rows share an account.
            ClientContext.getInstance().closePositions( 100, owner, new AccountSpec( row.getAccountId()), OrderSource.USER, contracts);
         }
      }
   }
}
