package jalrotor.portfolio;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import trader.action.ButtonAction;

/**
 * The Trade button of the rows' menu: the menu closes and the order ticket opens on the selected position's contract.
 */
class TradeButtonAction extends ButtonAction {
   final PortfolioPopupMenu menu;

   TradeButtonAction( PortfolioPopupMenu menu, String text) {
      this.menu = menu;
      putValue( NAME, text);
   }

   public void actionPerformed( ActionEvent e) {
      // The menu is hidden first, so it does not stay open over the ticket.
      menu.setVisible( false);
      PortfolioRow row = menu.table.getSelectedPortfolioRow();
      // With no row selected the menu just closes and no ticket opens.
      if( row != null) {
         ClientContext.getInstance().getIntegratedTickets().open( row.getContract());
      }
   }
}
