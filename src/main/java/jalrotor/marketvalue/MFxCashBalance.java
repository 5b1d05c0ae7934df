package jalrotor.marketvalue;

/**
 * FX cash balance column, value type 22.
 */
class MFxCashBalance
   extends MarketValueColumn
{

   MFxCashBalance()
   {
      // Only the name, tip key and value type 22 differ from the other columns.
      super( "Fx_Cash_Balance", "M_Fx_Cash_Balance_Tip", 10, 22, 4 );
   }
}
