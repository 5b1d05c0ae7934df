package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientContext;

/**
 * The Buy item of the rows' menu: the order ticket opens on the selected position's contract.
 */
class OpenItemListener implements ActionListener {
   final PortfolioPopupMenu menu;
   final PortfolioTable table;

   OpenItemListener( PortfolioPopupMenu menu, PortfolioTable table) {
      this.menu = menu;
      this.table = table;
   }

   public void actionPerformed( ActionEvent e) {
      // This is null while no row is selected or only the summary row is, and then no ticket
      // opens.
      PortfolioRow row = table.getSelectedPortfolioRow();
      if( row != null) {
         ClientContext.getInstance().getIntegratedTickets().open( row.getContract());
      }
   }
}
