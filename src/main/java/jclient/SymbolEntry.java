package jclient;

import jutils.Log;

import trader.common.data.ContractCallback;

/**
 * A page's entry of symbols into its rows: a symbol, "symbol@exchange" or "symbol type", typed or pasted into a
 * row makes the row's contract, known by its symbol until the server sends its definition; then
 * the row shows the defined contract and the page asks for its market data.
 */
public class SymbolEntry {
   private final TablePage page;

   public SymbolEntry( TablePage page) {
      this.page = page;
   }

   public void enterSymbol( String text, Row row) {
      // Empty text changes nothing; text must not be null.
      if( text.length() == 0) {
         return;
      }
      int at = text.indexOf( '@');
      // Split at the first '@': "AAPL@NASDAQ" gives symbol "AAPL" and exchange "NASDAQ"; any later
      // '@' stays in the exchange.
      String symbol = at < 0 ? text : text.substring( 0, at);
      String exchange = at < 0 ? "" : text.substring( at + 1);
      // "symbol type" (such as "ES FUT"), as a contract's description reads, asks for that type
      int space = symbol.indexOf( ' ');
      // The space is looked for before the '@' only, so "ES FUT@GLOBEX" gives symbol "ES", type
      // "FUT", exchange "GLOBEX".
      String secType = space < 0 ? "" : symbol.substring( space + 1).trim().toUpperCase();
      symbol = space < 0 ? symbol : symbol.substring( 0, space);
      // what the server's definition tells is empty till then, so the row shows its symbol meanwhile
      row.setContract( new Contract( 0, symbol, exchange, "", secType, null));
      // The table is told before details are asked for, so the typed symbol shows at once.
      page.fireTableDataChanged();
      row.getContract().requestDetails( new DefinitionCallback( row));
   }

   /**
    * A row restored as the contract it was saved as: known by its symbol, id and type until the
    * server sends its definition, as a typed row is. It is asked on the event thread once it is free,
    * as the session connects after the main window opens its pages.
    */
   public void restore( final Contract contract, Row row) {
      row.setContract( contract);
      // The lookup is put off to the event thread, so the row is filled first and its contract
      // asked for later.
      Log.runLater( () -> ClientContext.getInstance().contractLookup().lookup( contract, new DefinitionCallback( row)));
   }

   /** Puts the contract the server defined into the row. */
   private class DefinitionCallback implements ContractCallback {
      private final Row row;

      DefinitionCallback( Row row) {
         this.row = row;
      }

      public void onContract( Instrument2 contract) {
         // The lookup must answer with a Contract, as the cast needs.
         row.setContract( (Contract) contract);
         page.fireTableDataChanged();
      }

      public void onError( String reason) {
         // On failure the row keeps the contract made from the typed text.
         Log.warn( "Row " + row.getContract().getSymbol() + " not resolved: " + reason);
      }
   }
}
