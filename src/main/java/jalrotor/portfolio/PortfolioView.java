package jalrotor.portfolio;

import javax.swing.JScrollPane;

/**
 * The scrolling view of a portfolio table.
 */
public class PortfolioView extends JScrollPane {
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
      table.revalidate();
      table.repaint();
   }
}
