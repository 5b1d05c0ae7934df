package jclient;

/**
 * Something done with the selected row of the current page.
 */
public interface RowAction {
   /**
    * Called with the selected row of the current page and with that row's contract.
    */
   void perform( Contract contract, RowContext context, Row row);
}
