package jalrotor.marketvalue;

/**
 * Futures option market value column, value type 6.
 */
class MFuturesOptionValue
   extends MarketValueColumn
{

   MFuturesOptionValue()
   {
      // The strings are the name key and the tip key of the column.
      super( "Futures_Option_Value", "M_Futures_Option_Value_Tip", 10, 6, 4 );
   }
}
