package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The rows' menu item that sorts the positions in the order of the main window's current page.
 */
class SortByPageListener implements ActionListener {
   final PortfolioPopupMenu menu;

   SortByPageListener( PortfolioPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e) {
      // The model reorders its own rows; this item only picks the order.
      menu.table.getPortfolioTableModel().sortByPageOrder();
   }
}
