package jcolumn.portfolio;

import jalrotor.defaults.AccountSpec;

import jclient.ColumnSpec;

/**
 * The share, in percent, of the account's total value that the row's model holds; 20,000 of 80,000 is 25.
 */
public class PctPositionValueColumn extends ColumnSpec {

   public PctPositionValueColumn() {
      this( "Pct_Position_Value");
   }

   protected PctPositionValueColumn( String name) {
      super( 0, name);
   }

   protected double valueOf( AccountSpec spec) {
      double total = totalValue( spec);
      // MAX_VALUE stands for no value. A missing or zero total gives MAX_VALUE instead of a
      // division by zero.
      return total == Double.MAX_VALUE || total == 0 ? Double.MAX_VALUE : modelValue( spec) * 100 / total;
   }
}
