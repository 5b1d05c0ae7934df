package jcolumn.portfolio;

/**
 * The percent of the account's value placed in models: on a model's row its own share, on a row of the
 * whole account the share of all its models, 100 once the account is fully allocated.
 */
public class TransferPctColumn extends PctPositionValueColumn {

   public TransferPctColumn() {
      // Computes the same percent as its parent under its own column name.
      super( "Transfer_Pct");
   }
}
