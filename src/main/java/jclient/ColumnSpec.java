package jclient;

import jalrotor.defaults.AccountSpec;

import trader.cm.AccountCache;

/**
 * A column of the models tree whose cell is a number worked out from the account, and model, of the row.
 */
public abstract class ColumnSpec extends jcolumn.Column {

   protected ColumnSpec( int id, String name) {
      super( id, name);
   }

   /** the row's number; Double.MAX_VALUE when there is none */
   protected abstract double valueOf( AccountSpec spec);

   public Object getValue( Row row) {
      AccountSpec spec = row.getAccountSpec();
      // A row with no spec, or a value of Double.MAX_VALUE, shows as an empty cell.
      double value = spec == null ? Double.MAX_VALUE : valueOf( spec);
      return value == Double.MAX_VALUE ? null : Double.valueOf( value);
   }

   /** the market value the account holds in the model, or in all its models when the spec names none */
   protected static double modelValue( AccountSpec spec) {
      AccountCache cache = AccountCache.INSTANCE.forAccount( spec.getAccount());
      double sum = 0;
      // With no model named, every model the account holds positions in is summed.
      for( Object model : spec.getModel() == null ? cache.getModelPositions().keySet() : java.util.Collections.singleton( spec.getModel())) {
         // Models and currencies are taken to be strings; any other key fails the cast.
         for( Object currency : cache.positionNames( (String) model, true)) {
            double value = cache.lookupPosition( (String) model, (String) currency).value();
            // Positions with no value are skipped so they cannot swamp the sum, which is 0 when
            // none has one.
            if( value != Double.MAX_VALUE) {
               sum += value;
            }
         }
      }
      return sum;
   }

   /** the account's total value */
   protected static double totalValue( AccountSpec spec) {
      return AccountCache.INSTANCE.forAccount( spec.getAccount()).getNetLiquidation();
   }
}
