package jalrotor.portfolio;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/**
 * A column of the portfolio table: the symbol of a position's contract, or one of the amounts the
 * server reports for the position (quantity, average cost, market price, market value, unrealized
 * P&L). An amount the server did not send shows blank.
 */
class PortfolioColumn extends NonEditableColumn {
   static final int SYMBOL = 0;
   static final int POSITION = 1;
   static final int AVERAGE_COST = 2;
   static final int MARKET_PRICE = 3;
   static final int MARKET_VALUE = 4;
   static final int UNREALIZED_PNL = 5;
   /**
    * Indexed by kind, so the kind constants must stay 0 to 5 in this order.
    */
   private static final String[] HEADERS = { "Symbol", "Position", "Avg_Cost", "Market_Price", "Market_Value", "UnrealizedPnL" };

   private final int kind;

   PortfolioColumn( int kind) {
      this.kind = kind;
   }

   public String getHeaderText() {
      return Language.get( HEADERS[ kind]);
   }

   public boolean isRequired() {
      return kind == SYMBOL;
   }

   public void render( TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
      // Other components or rows are left as the renderer set them.
      if (component instanceof JLabel && row instanceof PortfolioRow) {
         ((JLabel) component).setHorizontalAlignment( kind == SYMBOL ? SwingConstants.LEFT : SwingConstants.RIGHT);
         ((JLabel) component).setText( text( (PortfolioRow) row));
      }
   }

   String text( PortfolioRow row) {
      switch (kind) {
      case SYMBOL: return row.getContract() == null ? "" : row.getContract().getSymbol();
      // The quantity shows unformatted: 1500 shows as "1500".
      case POSITION: return String.valueOf( row.getQuantity());
      case AVERAGE_COST: return amount( row.getAverageCost());
      case MARKET_PRICE: return amount( row.getMarketPrice());
      case MARKET_VALUE: return amount( row.getMarketValue());
      // UNREALIZED_PNL and any other kind land here.
      default: return amount( row.getUnrealizedPnl());
      }
   }

   private static String amount( double value) {
      // Double.MAX_VALUE marks an amount the server has not sent. Locale.ROOT keeps the separators
      // fixed, so 1234.5 shows as "1,234.50" and -12.3 as "-12.30".
      return value == Double.MAX_VALUE ? "" : String.format( Locale.ROOT, "%,.2f", value);
   }
}
