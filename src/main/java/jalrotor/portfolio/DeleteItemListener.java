package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Delete item of the rows' menu: the selected positions are taken out of the table.
 */
class DeleteItemListener implements ActionListener {
   final PortfolioPopupMenu menu;

   DeleteItemListener( PortfolioPopupMenu menu) {
      this.menu = menu;
   }

   public void actionPerformed( ActionEvent e) {
      // Only the table model drops the rows; nothing is sent for the positions.
      menu.table.getPortfolioTableModel().removePositions( menu.table.getSelectedPortfolioRows());
   }
}
