/*
 * Resolves a sec-def response to a single instrument and reports the outcome to one
 * InstrumentLookupListener. process checks how many sec defs came back and their security type,
 * then takes the instrument for the first sec def from the client's registry. A response ends in
 * either an onFailure or an onInstrument call.
 */
package trader.common.data;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TradeComponent;

import jfix.Contract2;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

public class EcLookupProcessor implements SecDefListener {
   private final InstrumentLookupListener acceptor;
   /**
    * When true, a response with several sec defs is accepted and only the first is used.
    */
   private final boolean allowMultiple;

   public EcLookupProcessor(RowListener acceptor) {
      this(acceptor, false);
   }

   public EcLookupProcessor(RowListener acceptor, boolean allowMultiple) {
      this.allowMultiple = allowMultiple;
      // A RowListener that is already an InstrumentLookupListener is used directly. Any other is wrapped, so
      // its failures are only logged.
      this.acceptor = acceptor instanceof InstrumentLookupListener?(InstrumentLookupListener)acceptor:new EcLookupCallback(this, acceptor);
   }

   public EcLookupProcessor(InstrumentLookupListener acceptor) {
      this.acceptor = acceptor;
      this.allowMultiple = false;
   }

   public void process(SecDefResponse response, ClientContext client, TradeComponent sourceWindow) {
      boolean mode = TableTransferHandler.mode;
      SecDefList secDefs = response.getSecDefs();
      int size = secDefs.size();
      Object secDef;
      checked: {
         if(!mode) {
            if(size == 0) {
               this.acceptor.onFailure("no sec defs returned");
               if(!mode) {
                  return;
               }
            }

            secDef = secDefs;
            if(mode) {
               break checked;
            }

            size = ((SecDefList)secDef).size();
         }

         // Example: three sec defs with allowMultiple false fail with "more than one sec def
         // returned (3)". With allowMultiple true the first is taken and the other two are
         // ignored.
         if(size != 1) {
            secDef = this;
            if(!mode) {
               if(!((EcLookupProcessor)secDef).allowMultiple) {
                  this.acceptor.onFailure("more than one sec def returned (" + secDefs.size() + ")");
                  if(!mode) {
                     return;
                  }
               }

               secDef = secDefs.get(0);
            }
         } else {
            secDef = secDefs.get(0);
         }
      }

      // BAG sec defs are rejected before any instrument is looked up.
      if(((SecDef)secDef).getSecType() == Contract2.BAG) {
         this.acceptor.onFailure("cannot create bags without legs");
         if(!mode) {
            return;
         }
      }

      // The instrument comes from index 0, the same entry whose type was checked above.
      Instrument2 instrument1 = client.getInstrumentRegistry().getInstrument((SecDef)secDefs.get(0));
      this.acceptor.onInstrument(instrument1);
   }

   @Override
   public String toString() {
      return "ECLookupProcessor: m_acceptor [" + this.acceptor + "]";
   }
}
