/*
 * Waits until the owner's portfolio table model has rows, then detaches itself from the model and
 * schedules a TabSelectionTask through Log.invokeLater.
 */
package trader.common;

import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jalrotor.portfolio.PortfolioTableModel;

import jutils.Log;

class PortfolioTableListener implements TableModelListener {
   final JTabbedPane tabPane;
   final PortfolioTabSelector owner;

   PortfolioTableListener(PortfolioTabSelector owner, JTabbedPane tabPane) {
      this.owner = owner;
      this.tabPane = tabPane;
   }

   public void tableChanged(TableModelEvent event) {
      PortfolioTableModel model = PortfolioTabSelector.getTableModel(this.owner);
      if (!ListenerUtils.ALT_FLOW) {
         // Events that leave the model empty keep this listener registered, so it is called again
         // on the next change.
         if (model.getRowCount() <= 0) {
            return;
         }

         model = PortfolioTabSelector.getTableModel(this.owner);
      }

      // only the first non-empty update is handled
      model.removeTableModelListener(this);
      Log.invokeLater(new TabSelectionTask(this));
   }
}
