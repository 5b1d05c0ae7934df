package jalrotor.portfolio;

import jalrotor.marketvalue.MarketValueView;

/**
 * The scrolling view of a portfolio table; its state listeners hear when it is shown or hidden.
 */
public class PortfolioView extends MarketValueView {
   private final PortfolioTable table;

   PortfolioView( PortfolioTable table) {
      super( table);
      this.table = table;
   }

   public PortfolioTable getTable() {
      return table;
   }

   public PortfolioTableModel getModel() {
      return table.getPortfolioTableModel();
   }

   /** Lays the table out and paints it again */
   public void refresh() {
      // Layout comes first so that the repaint uses the new sizes.
      table.revalidate();
      table.repaint();
   }
}
