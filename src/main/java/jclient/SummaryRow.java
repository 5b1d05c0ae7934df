package jclient;

/**
 * The line under a group of positions that sums them, such as the cash of the independent
 * positions.
 */
public class SummaryRow extends TypedRow {
   public SummaryRow( TablePage page) {
      // Built from its page alone; no contract is passed in.
      super( page);
   }
}
