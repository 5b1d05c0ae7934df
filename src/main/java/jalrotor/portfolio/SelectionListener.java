/*
 * Selector listener that asks the table's action bar to refresh its actions on every selection
 * change.
 */
package jalrotor.portfolio;

import feature.selector.SelectionEvent;

class SelectionListener implements feature.selector.SelectionListener {
   final PortfolioTable table;

   SelectionListener(PortfolioTable table) {
      this.table = table;
   }

   public void selectionChanged(SelectionEvent event) {
      PortfolioTable.actionBarOf(this.table).refreshActions();
   }
}
