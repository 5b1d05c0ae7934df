package jalrotor.marketvalue;

/**
 * Futures P&L column, value type 7. The state records whether the layout has moved it ahead of the
 * futures option value column.
 */
class MFuturesPnl
   extends MarketValueColumn
{

   MFuturesPnl()
   {
      super( "Futures_PNL", "M_Futures_PNL_Tip", 10, 7, 4 );
   }

   public int getState()
   {
      return state;
   }

   public void setState(int value)
   {
      state = value;
   }

   /**
    * Nothing in the column sets it; it stays zero until the layout calls setState.
    */
   private int state;
}
