package jalrotor.portfolio;

import feature.selector.SelectorEvent;
import feature.selector.SelectorListener;

/**
 * Refreshes the table's action bar whenever the selector changes.
 */
class SelectionListener implements SelectorListener {
   final PortfolioTable table;

   SelectionListener(PortfolioTable table) {
      this.table = table;
   }

   public void selectorChanged(SelectorEvent event) {
      PortfolioTable.actionBarOf(this.table).refreshActions();
   }
}
