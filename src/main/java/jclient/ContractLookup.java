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

   /**
    * Asks the server for the definitions of the contracts of the given ids; once each is answered
    * or refused, the listener is given the definitions found, as one answer under the name.
    */
   public void lookup( jfix.ArConidExchangePair pairs, final String name, final jsecdef.SecDefListener listener) {
      final jsecdef.SecDefList found = new jsecdef.SecDefList();
      final int[] left = { pairs.size() };
      if( left[ 0] == 0) {
         listener.process( new jsecdef.SecDefResponse( name, found), ClientContext.getInstance(), null);
         return;
      }
      for( jfix.ConidExchangePair pair : pairs) {
         lookup( new Instrument2( pair.getConid(), "", pair.getExchange(), "", "", ""), new ContractCallback() {
            public void onContract( Instrument2 contract) {
               synchronized( found) {
                  found.add( new jsecdef.SecDef( contract.getSymbol(), 0, null, null, 0, ' ', contract.getExchange(), false));
               }
               answered();
            }

            public void onError( String reason) {
               jutils.Log.info( "No definition for " + name + ": " + reason);
               answered();
            }

            private void answered() {
               synchronized( found) {
                  if( --left[ 0] > 0) {
                     return;
                  }
               }
               listener.process( new jsecdef.SecDefResponse( name, found), ClientContext.getInstance(), null);
            }
         });
      }
   }

   /**
    * Asks the server for the contracts of the ids on their exchanges; once each is answered or
    * refused, the listener is given the contracts found as one batch.
    */
   public void lookup( jfix.ArConidExchangePair pairs, final jsecdef.batch.BatchListener listener) {
      final java.util.List<ContractInfo> found = new java.util.ArrayList<ContractInfo>();
      final int[] left = { pairs.size() };
      if( left[ 0] == 0) {
         listener.onContracts( new ContractInfo[ 0]);
         return;
      }
      for( final jfix.ConidExchangePair pair : pairs) {
         lookup( new Instrument2( pair.getConid(), "", pair.getExchange(), "", "", ""), new ContractCallback() {
            public void onContract( Instrument2 contract) {
               synchronized( found) {
                  found.add( new ContractInfo( contract));
               }
               answered();
            }

            public void onError( String reason) {
               jutils.Log.info( "No contract " + pair.getConid() + "@" + pair.getExchange() + ": " + reason);
               answered();
            }

            private void answered() {
               ContractInfo[] batch;
               synchronized( found) {
                  if( --left[ 0] > 0) {
                     return;
                  }
                  batch = found.toArray( new ContractInfo[ found.size()]);
               }
               listener.onContracts( batch);
            }
         });
      }
   }
}
