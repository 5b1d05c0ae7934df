package jcolumn.portfolio;

import jalrotor.defaults.AccountSpec;

import jclient.ColumnSpec;

/**
 * The total value (net liquidation) of the row's account.
 */
public class AccountTotalValueColumn extends ColumnSpec {

   public AccountTotalValueColumn() {
      super( 0, "Account_Total_Value");
   }

   protected double valueOf( AccountSpec spec) {
      // The account's total value; the row's model plays no part in it.
      return totalValue( spec);
   }
}
