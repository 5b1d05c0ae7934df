package jclient.selectmenu;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.LookupOption;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

/**
 * Looks a symbol up through the session's contract lookup: a currency pair such as "EUR.USD" as a cash
 * contract, any other symbol as a stock. The definition found goes to the listener; when none is found
 * the failure task runs on the session's executor.
 */
public class SymbolLookup {

   public static void lookup( final String symbol, LookupOption option, final SecDefListener listener, final Runnable onFailure) {
      // A dot after the first character makes it cash: "EUR.USD" is cash, while ".X" stays a
      // stock.
      String secType = symbol.indexOf( '.') > 0 ? "CASH" : "STK";
      // The lookup gets the symbol trimmed and upper-cased; the listener gets the symbol as given.
      Instrument2 typed = new Instrument2( 0, symbol.trim().toUpperCase(), "", "", secType, null);
      ClientContext.getInstance().contractLookup().lookup( typed, new trader.common.data.ContractCallback() {
         public void onContract( Instrument2 contract) {
            // Only the symbol, exchange, id and type carry over; the other fields stay zero, null
            // or blank.
            SecDef def = new SecDef( contract.getSymbol(), 0, null, null, 0, ' ', contract.getExchange(), false);
            def.setConid( contract.getConid());
            def.setSecType( jfix.Contract2.fromString( contract.getSecType()));
            SecDefList found = new SecDefList();
            found.add( def);
            listener.process( new SecDefResponse( symbol, found), ClientContext.getInstance(), null);
         }

         public void onError( String reason) {
            // With no failure task, a failed lookup does nothing, and the reason is not passed on.
            if( onFailure != null) {
               ClientContext.getInstance().execute( onFailure);
            }
         }
      });
   }
}
