package trader.common;

/**
 * Selects the portfolio's tab in the pane of the listener that saw the portfolio's rows come in.
 */
class TabSelectionTask implements Runnable {
   final PortfolioTableListener listener;

   TabSelectionTask(PortfolioTableListener listener) {
      this.listener = listener;
   }

   public void run() {
      int index = PortfolioTabSelector.getTabIndex(listener.owner);
      // Out-of-range indices are skipped because setSelectedIndex throws for them, for example
      // after tabs have been removed.
      if (index >= 0 && index < listener.tabPane.getTabCount()) {
         listener.tabPane.setSelectedIndex(index);
      }
   }
}
