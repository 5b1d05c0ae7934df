/*
 * Builds the default market value table layout and summary layout, each with fresh instances of
 * the same five columns in the same order: currency, futures option value, futures P&L, FX cash
 * balance and total cash balance.
 */
package jalrotor.marketvalue;

/**
 * Builds the default market value layouts.
 */
public class MarketValueLayoutFactory
{

   public static MarketValueLayout create()
   {
      return createMarketValueLayout();
   }

   public static MarketValueLayout createMarketValueLayout()
   {
      MarketValueLayout layout = new MarketValueLayout();
      // Inserting at the current size appends, so the columns keep the order of these calls.
      layout.add( layout.size(), new MCurrencyColumn() );
      layout.add( layout.size(), new MFuturesOptionValue() );
      layout.add( layout.size(), new MFuturesPnl() );
      layout.add( layout.size(), new MFxCashBalance() );
      layout.add( layout.size(), new MTotalCashBalance() );
      return layout;
   }

   public static MarketValueSummaryLayout createSummaryLayout()
   {
      MarketValueSummaryLayout layout = new MarketValueSummaryLayout();
      layout.addColumn( new MCurrencyColumn() );
      layout.addColumn( new MFuturesOptionValue() );
      layout.addColumn( new MFuturesPnl() );
      layout.addColumn( new MFxCashBalance() );
      layout.addColumn( new MTotalCashBalance() );
      return layout;
   }
}
