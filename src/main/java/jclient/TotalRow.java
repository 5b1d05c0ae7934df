package jclient;

/**
 * The row of the totals over all rows of a portfolio tree, keyed by "totalTotalRow".
 */
public class TotalRow extends TypedRow {
   public TotalRow( TablePage page) {
      super( page);
   }

   @Override
   public String getKey() {
      return "totalTotalRow";
   }
}
