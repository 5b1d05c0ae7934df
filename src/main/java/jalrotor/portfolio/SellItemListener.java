package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The transfer-out item of the rows' menu: the selected positions leave the account, each by a
 * market order of the other side.
 */
class SellItemListener implements ActionListener {
   final PortfolioPopupMenu menu;

   SellItemListener( PortfolioPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e) {
      // Uses the same close path as CloseButtonAction, on the menu's table's selection.
      CloseButtonAction.closeSelected( menu.table);
   }
}
