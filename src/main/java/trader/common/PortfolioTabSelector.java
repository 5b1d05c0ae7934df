package trader.common;

import javax.swing.JTabbedPane;

import jalrotor.portfolio.PortfolioTableModel;

/**
 * Brings the portfolio's tab to the front once the portfolio's rows have come in.
 */
public class PortfolioTabSelector {
   private final PortfolioTableModel model;
   private final int tabIndex;

   public PortfolioTabSelector(PortfolioTableModel model, int tabIndex) {
      this.model = model;
      this.tabIndex = tabIndex;
   }

   /** Selects the tab of the pane now when the portfolio has rows, else when its first rows come. */
   public void selectWhenLoaded(JTabbedPane tabPane) {
      PortfolioTableListener listener = new PortfolioTableListener(this, tabPane);
      // When rows are already there, no change event may follow, so the tab is selected at once
      // instead of waiting.
      if (model.getRowCount() > 0) {
         new TabSelectionTask(listener).run();
      } else {
         model.addTableModelListener(listener);
      }
   }

   /**
    * These accessors let the listener and TabSelectionTask read the model and the tab index.
    */
   static PortfolioTableModel getTableModel(PortfolioTabSelector callback) {
      return callback.model;
   }

   static int getTabIndex(PortfolioTabSelector callback) {
      return callback.tabIndex;
   }
}
