package jalrotor.marketvalue;

import javax.swing.table.TableCellRenderer;

import jtable.basic.ClickTarget;

/**
 * The table of the market values of a portfolio's currencies.
 */
public class MarketValueTable extends ClickTarget {
   private final MarketValueTableModel model;

   public MarketValueTable( MarketValueTableModel model, MarketValueLayout layout) {
      super( model, layout.createDefaultColumnModel());
      this.model = model;
      // Columns come only from the layout's column model. A model change does not rebuild them.
      setAutoCreateColumnsFromModel( false);
   }

   public MarketValueTableModel portfolioTableModel() {
      return model;
   }

   public TableCellRenderer getCellRenderer( int row, int column) {
      // The model picks renderers by model column, so the view index is converted first. A null
      // renderer falls back to the table's default.
      TableCellRenderer renderer = model.getCellRenderer( row, convertColumnIndexToModel( column));
      return renderer != null ? renderer : super.getCellRenderer( row, column);
   }

   /** the currency position of the selected row, or null when no row is selected */
   public jalrotor.AccountPosition getSelectedMarketRow() {
      int row = getSelectedRow();
      // The view row is converted because sorting may put rows in a different order from the
      // model.
      return row < 0 ? null : portfolioTableModel().getPosition( convertRowIndexToModel( row));
   }

   /** True when a row holds a currency balance the account may close */
   public boolean hasCurrenciesToClose() {
      for( int i = 0; i < model.getRowCount(); i++) {
         // Stops at the first row that may be closed.
         if( jclient.ClientContext.instance().getAccountInfo().canCloseCurrency( model.getPosition( i))) {
            return true;
         }
      }
      return false;
   }
}
