/*
 * Clears the liquidate-last mark on every selected portfolio row when its menu item fires, then
 * reports a full data change so the table shows the new marks.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
 * The rows' menu item that takes the liquidate-last mark off the selected positions.
 */
class RemoveLiquidationListener implements ActionListener {
   final SecurityPopupMenu menu;
   final PortfolioTable table;

   RemoveLiquidationListener( SecurityPopupMenu menu, PortfolioTable table) {
      this.menu = menu;
      this.table = table;
   }

   public void actionPerformed( ActionEvent e) {
      for( Iterator iter = table.getSelectedPortfolioRows().iterator(); iter.hasNext(); ) {
         ( (PortfolioRow) iter.next()).setLiquidateLast( false);
      }
      // Fired once after the loop, so listeners refresh a single time for the whole selection.
      table.getPortfolioTableModel().fireTableDataChanged();
   }
}
