package jclient;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.Contract2;
import jfix.ContractDefinitionRequest;
import jfix.ContractEntry;
import jfix.TagBuffer;

import trader.common.data.ContractCallback;

/**
 * The session's lookups of contracts known only by their symbol: each sends a definition request
 * (ContractEntry, 6040=5) on the session's connection, and the server's answer (a user message with
 * the request id in 6529) is read as a ContractEntry into a contract with its id, security type,
 * exchange and currency, which the lookup's callback is given.
 */
public class ContractLookup {
   private final Map<String, ContractCallback> pending = new ConcurrentHashMap<String, ContractCallback>();

   /** Asks the server for the definition of the instrument's symbol and security type. */
   public void lookup( Instrument2 instrument, ContractCallback callback) {
      ContractDefinitionRequest request = new ContractDefinitionRequest( new ContractEntry( instrument.getSymbol(),
            instrument.getContractId(), Contract2.fromString( instrument.getSecType())));
      request.logRequest();
      // registered before it is sent, so that the answer finds it
      pending.put( request.getReqId(), callback);
      if( !ClientContext.getInstance().send( request)) {
         pending.remove( request.getReqId());
         callback.onError( "Not connected: no definition of " + instrument.getSymbol());
      }
   }

   /** the message answers one of the lookups */
   public boolean accepts( Map<Integer, String> fields) {
      String reqId = fields.get( 6529);
      return reqId != null && pending.containsKey( reqId);
   }

   /** Reads the answer into a contract for the lookup's callback, or tells it why there is none. */
   public void read( Map<Integer, String> fields) {
      ContractCallback callback = pending.remove( fields.get( 6529));
      if( callback == null) {
         return;
      }
      TagBuffer buffer = new TagBuffer();
      for( Iterator<Map.Entry<Integer, String>> i = fields.entrySet().iterator(); i.hasNext();) {
         Map.Entry<Integer, String> field = i.next();
         if( ContractEntry.knownTags.contains( field.getKey().toString())) {
            buffer.add( field.getKey().intValue(), field.getValue());
         }
      }
      ContractEntry entry = new ContractEntry( buffer, null);
      if( entry.getConId() <= 0) {
         String reason = fields.get( 58);
         callback.onError( reason != null ? reason : "no definition of " + entry.getSymbol());
         return;
      }
      callback.onContract( new Contract( entry.getConId(), entry.getSymbol(), entry.getExchange(), entry.getCurrency(),
            entry.getAssetType().getCode(), null));
   }
}
