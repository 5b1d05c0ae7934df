package trader.common.data;

import java.awt.Window;
import java.util.LinkedHashSet;
import java.util.Set;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.InstrumentRegistry;
import jclient.RequestOrigin;
import jclient.SecDefRequest;
import jclient.TradeComponent;

import jsecdef.SecDef;
import jsecdef.SecDefCallback;
import jsecdef.SecDefList;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

import jutils.Log;

import obtator.jutils.AppState;

/**
 * Turns sec-def results into instruments and passes them to the RowArrayListener as one array. An
 * empty result goes to the empty-response handler instead.
 */
public class SecDefRequestHandler implements SecDefCallback, SecDefListener {
   private TradeComponent window;
   private final RowArrayListener handler;
   private final ExpiryGroup responseHandler;

   public RowArrayListener getHandler() {
      return this.handler;
   }

   private ClientContext getClient() {
      return ClientContext.getInstance();
   }

   public SecDefRequestHandler(TradeComponent c, RowArrayListener handler) {
      // By default, empty responses go to EmptyResponseLogger.
      this(c, handler, new EmptyResponseLogger());
   }

   public SecDefRequestHandler(TradeComponent c, RowArrayListener handler, ExpiryGroup handler2) {
      this.window = c;
      this.handler = handler;
      this.responseHandler = handler2;
   }

   public Window getWindow() {
      return this.window;
   }

   public final void process(SecDefResponse response, ClientContext client, TradeComponent sourceWindow) {
      this.handleContracts(response.getSecDefs());
   }

   public final void handleSecDefs(SecDefRequest request, SecDefList secDefList, RequestOrigin origin) {
      // An empty list is logged as an error, and neither handler is called.
      if(secDefList.size() != 0) {
         this.handleContracts(secDefList);
         if(!TableTransferHandler.mode) {
            return;
         }
      }

      Log.error("Error: no sec defs returned");
   }

   protected void handleContracts(SecDefList secDefs) {
      boolean mode = TableTransferHandler.mode;
      // The LinkedHashSet keeps response order and drops duplicates. Definitions that map to equal
      // instruments give one array element.
      Set instruments = new LinkedHashSet();
      InstrumentRegistry lookup = this.getClient().getInstrumentRegistry();
      int index = 0;
      Set collected;

      while(true) {
         if(index < secDefs.size()) {
            Instrument2 instrument = lookup.getInstrument((SecDef)secDefs.get(index));
            collected = instruments;
            if(mode) {
               break;
            }

            collected.add(instrument);
            ++index;
            if(!mode) {
               continue;
            }
         }

         collected = instruments;
         break;
      }

      Instrument2[] result = (Instrument2[])collected.toArray(new Instrument2[instruments.size()]);
      dispatch: {
         if(!mode) {
            if(result.length <= 0) {
               this.responseHandler.onEmptyRepsonse();
               break dispatch;
            }

            this.handler.accept(result);
         }

         if(mode) {
            this.responseHandler.onEmptyRepsonse();
         }
      }

      instruments.clear();
      if(AppState.mode != 0) {
         TableTransferHandler.mode = !mode;
      }

   }

   /**
    * Drops the window reference, so getWindow returns null afterwards.
    */
   public void release() {
      this.window = null;
   }
}
