/*
 * Refreshes the portfolio table's action bar each time the row selection settles, so its actions
 * fit the selected rows.
 */
package jalrotor.portfolio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Brings the action bar up to the selected rows.
 */
class RowSelectionListener implements ListSelectionListener {
   final PortfolioTable table;

   RowSelectionListener( PortfolioTable table) {
      this.table = table;
   }

   public void valueChanged( ListSelectionEvent event) {
      // Events sent while the selection is still adjusting are skipped; only the final one
      // refreshes.
      if (!event.getValueIsAdjusting()) {
         PortfolioTable.actionBarOf( table).refreshActions();
      }
   }
}
