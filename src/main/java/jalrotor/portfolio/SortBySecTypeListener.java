package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The rows' menu item that sorts the positions by security type.
 */
class SortBySecTypeListener implements ActionListener {
   final PortfolioPopupMenu menu;

   SortBySecTypeListener( PortfolioPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e) {
      // The model does the sorting; this item only picks the security-type order.
      menu.table.getPortfolioTableModel().sortBySecType();
   }
}
