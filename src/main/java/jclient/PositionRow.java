package jclient;

/**
 * The row of a position in a portfolio tree, below its account or model.
 */
public class PositionRow extends Row {

   public PositionRow( Contract contract) {
      super( contract);
   }

   /** orders can be made for the position once its contract is known to the server */
   public boolean isTradable() {
      return getContract() != null && getContract().isValid();
   }

   public int conid() {
      // 0 when the row has no contract.
      return getContract() == null ? 0 : getContract().getConid();
   }
}
