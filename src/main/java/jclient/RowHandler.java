package jclient;

/**
 * A row action that works on the row's instrument.
 */
public interface RowHandler extends RowAction {
   void handle( Instrument2 instrument, ComboContext context, Row row);

   /**
    * A handler gets every row action at handle, with the contract as the instrument.
    */
   default void perform( Contract contract, RowContext context, Row row) {
      handle( contract, context, row);
   }
}
