package jcolumn.portfolio;

import jalrotor.defaults.AccountSpec;

import jclient.ColumnSpec;

/**
 * The market value the row's account holds in the row's model.
 */
public class PositionValueColumn extends ColumnSpec {

   public PositionValueColumn() {
      super( 0, "Position_Value");
   }

   protected double valueOf( AccountSpec spec) {
      // Only the model's share of the account, with no percent taken.
      return modelValue( spec);
   }
}
