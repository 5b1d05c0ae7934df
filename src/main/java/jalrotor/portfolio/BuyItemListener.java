package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientContext;

/**
 * The transfer-in item of the rows' menu: the order ticket opens on the selected position's
 * contract, to add to the position.
 */
class BuyItemListener implements ActionListener {
   final PortfolioPopupMenu menu;

   BuyItemListener( PortfolioPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e) {
      PortfolioRow row = menu.table.getSelectedPortfolioRow();
      // Does nothing when no row is selected.
      if( row != null) {
         ClientContext.getInstance().getIntegratedTickets().open( row.getContract());
      }
   }
}
