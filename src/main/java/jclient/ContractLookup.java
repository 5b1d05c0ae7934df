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
   /**
    * Each request id waits in one of pending, groups or chains; accepts looks in all three.
    */
   private final Map<String, ContractCallback> pending = new ConcurrentHashMap<String, ContractCallback>();
   private final Map<String, jclient.selectmenu.RequestCallback> groups = new ConcurrentHashMap<String, jclient.selectmenu.RequestCallback>();

   /** Asks the server for the contract entries of the symbol; the callback is given them as one group. */
   public void lookup( String symbol, jclient.selectmenu.RequestCallback callback) {
      ContractDefinitionRequest request = new ContractDefinitionRequest( new ContractEntry( symbol, 0, Contract2.NONE));
      request.logRequest();
      // Put before sending so an answer arriving during send finds it. It is taken out again if
      // the send fails, and the callback is told at once.
      groups.put( request.getReqId(), callback);
      if( !ClientContext.getInstance().send( request)) {
         groups.remove( request.getReqId());
         callback.onError( this, "Not connected: no definition of " + symbol);
      }
   }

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
      return reqId != null && ( pending.containsKey( reqId) || chains.containsKey( reqId) || groups.containsKey( reqId));
   }

   /** Reads the answer into a contract for the lookup's callback, or tells it why there is none. */
   public void read( Map<Integer, String> fields) {
      // A chain message stops here even when it is not the last. The chain is dropped only after
      // read reports its end.
      ChainAnswer chain = chains.get( fields.get( 6529));
      if( chain != null && chain.read( fields)) {
         chains.remove( fields.get( 6529));
      }
      if( chain != null) {
         return;
      }
      // Both are removed, so the first answer ends the request and a later one with the same id is
      // ignored.
      jclient.selectmenu.RequestCallback group = groups.remove( fields.get( 6529));
      ContractCallback callback = pending.remove( fields.get( 6529));
      if( callback == null && group == null) {
         return;
      }
      TagBuffer buffer = new TagBuffer();
      // Only the tags ContractEntry knows are copied into the buffer it is read from.
      for( Iterator<Map.Entry<Integer, String>> i = fields.entrySet().iterator(); i.hasNext();) {
         Map.Entry<Integer, String> field = i.next();
         if( ContractEntry.knownTags.contains( field.getKey().toString())) {
            buffer.add( field.getKey().intValue(), field.getValue());
         }
      }
      ContractEntry entry = new ContractEntry( buffer, null);
      // the routes the definition brings are the destinations offered for orders
      if( entry.getStandardKeys( false).length() > 0) {
         // The keys are split on ';', so "A;B" offers two destinations for the contract's id.
         ClientContext.getInstance().getDestinations().getSource().setAvailable( entry.getConId(), java.util.Arrays.asList( entry.getStandardKeys( false).split( ";")));
      }
      if( group != null) {
         // An id of 0 or less means no definition; tag 58 gives the reason when present.
         if( entry.getConId() <= 0) {
            group.onError( this, fields.get( 58) != null ? fields.get( 58) : "no definition of " + entry.getSymbol());
         } else {
            group.onResult( new jfix.EntryGroup( entry));
         }
         // Group answers are not put in the contract cache.
         return;
      }
      if( entry.getConId() <= 0) {
         String reason = fields.get( 58);
         callback.onError( reason != null ? reason : "no definition of " + entry.getSymbol());
         return;
      }
      Contract contract = new Contract( entry.getConId(), entry.getSymbol(), entry.getExchange(), entry.getCurrency(),
            entry.getAssetType().getCode(), null);
      if( fields.containsKey( 6445)) {
         // a definition with an expiry (a future): the contract keeps it with the multiplier and underlying
         contract.setSecDef( ChainAnswer.definition( fields));
      }
      // Cached before the callback hears, so the callback already finds it in the cache.
      ClientContext.getInstance().getContractCache().add( contract);
      callback.onContract( contract);
   }

   /**
    * Asks the server for the definitions of the contracts of the given ids; once each is answered
    * or refused, the listener is given the definitions found, as one answer under the name.
    */
   public void request( jfix.ArConidExchangePair pairs, final jsecdef.batch.SecDefCallback callback) {
      lookup( pairs, "secdefs", new jsecdef.SecDefListener() {
         public void process( jsecdef.SecDefResponse response, ClientContext context, TradeComponent component) {
            callback.placeOrder( response.getSecDefs());
         }
      });
   }

   /** Asks the server for the definitions of the contracts of the ids; the listener is given those found at once. */
   public void requestBulk( jfix.ArConidExchangePair pairs, final jsecdef.batch.BulkSecDefListener listener) {
      lookup( pairs, "bulk", new jsecdef.SecDefListener() {
         public void process( jsecdef.SecDefResponse response, ClientContext context, TradeComponent component) {
            listener.onBulkSecDefs( response.getSecDefs());
         }
      });
   }

   public void lookup( jfix.ArConidExchangePair pairs, final String name, final jsecdef.SecDefListener listener) {
      final jsecdef.SecDefList found = new jsecdef.SecDefList();
      // A one-element array lets the callbacks count down. Every answer counts, a refusal too, so
      // a refused id does not hold the rest back.
      final int[] left = { pairs.size() };
      // No ids: the listener is answered at once with an empty list.
      if( left[ 0] == 0) {
         listener.process( new jsecdef.SecDefResponse( name, found), ClientContext.getInstance(), null);
         return;
      }
      for( jfix.ConidExchangePair pair : pairs) {
         lookup( new Instrument2( pair.getConid(), "", pair.getExchange(), "", "", ""), new ContractCallback() {
            public void onContract( Instrument2 contract) {
               jsecdef.SecDef def = new jsecdef.SecDef( contract.getSymbol(), 0, null, null, 0, ' ', contract.getExchange(), false);
               def.setConid( contract.getConid());
               def.setSecType( Contract2.fromString( contract.getSecType()));
               def.setCurrency( contract.getCurrency());
               synchronized( found) {
                  found.add( def);
               }
               answered();
            }

            public void onError( String reason) {
               jutils.Log.info( "No definition for " + name + ": " + reason);
               answered();
            }

            private void answered() {
               synchronized( found) {
                  // Counted under the list's lock, so exactly one callback sees the count reach 0
                  // and answers. For example, 3 ids with 1 refused give 2 definitions after the
                  // third answer.
                  if( --left[ 0] > 0) {
                     return;
                  }
               }
               // The list itself is handed over; no more adds come once the count is 0.
               listener.process( new jsecdef.SecDefResponse( name, found), ClientContext.getInstance(), null);
            }
         });
      }
   }

   /** Asks the server for the definition of the contract of the id (of the kind's security type, if it names one). */
   public void requestContract( int conid, Contract2 kind, ContractCallback callback) {
      // kind must not be null: its code is read here.
      lookup( new Instrument2( conid, "", "", "", kind.getCode(), ""), callback);
   }

   /** Asks the server for the definition of the contract of the id on the exchange. */
   public void requestContractOnExchange( int conid, String exchange, Contract2 kind, ContractCallback callback) {
      lookup( new Instrument2( conid, "", exchange, "", kind.getCode(), ""), callback);
   }

   /** the contract a security definition names */
   public Instrument2 toContractDetails( jsecdef.SecDef secDef) {
      return new Instrument2( secDef.getConid(), secDef.getSymbol(), secDef.getExchange(), jutils.Log.notNull( secDef.getCurrency()), "", "");
   }

   // --- the definitions of an option chain: one message a definition, the last marked 912=Y

   /** the chains asked for, by request id */
   private final Map<String, ChainAnswer> chains = new ConcurrentHashMap<String, ChainAnswer>();

   /**
    * Asks the server for the options of the symbol (a definition request of security type OPT that
    * asks for the list of them: the FIX security request type 321=3); the listener is given them all
    * as one answer under the symbol, or an empty one with the reason there are none.
    */
   public void lookupChain( String symbol, jsecdef.SecDefListener listener) {
      lookupChain( symbol, Contract2.fromString( Contract2.OPTION), listener);
   }

   /** Asks the server for the list of the symbol's contracts of the kind (its options, or its futures). */
   public void lookupChain( String symbol, Contract2 kind, jsecdef.SecDefListener listener) {
      ContractDefinitionRequest request = new ContractDefinitionRequest( new ContractEntry( symbol, 0, kind)) {
         public void encode( StringBuffer sb) {
            super.encode( sb);
            // Appended after the usual tags, asking for the list of contracts rather than one.
            appendIntTag( sb, 321, 3);
         }
      };
      request.logRequest();
      ChainAnswer answer = new ChainAnswer( symbol, listener);
      chains.put( request.getReqId(), answer);
      // Without a connection the listener still gets an answer: an empty list under the reason.
      if( !ClientContext.getInstance().send( request)) {
         chains.remove( request.getReqId());
         answer.done( "Not connected: no options of " + symbol);
      }
   }

   /** the definition a message's contract tags give: an option's expiry 6445, strike 6453 and right 6454 (see ChainAnswer) */
   public static jsecdef.SecDef definition( Map<Integer, String> fields) {
      return ChainAnswer.definition( fields);
   }

   /** The definitions of a chain as they come, till the last. */
   private static class ChainAnswer {
      private final String symbol;
      private final jsecdef.SecDefListener listener;
      private final jsecdef.SecDefList found = new jsecdef.SecDefList();

      ChainAnswer( String symbol, jsecdef.SecDefListener listener) {
         this.symbol = symbol;
         this.listener = listener;
      }

      /** Reads one definition (contract id 6457, expiry 6445, strike 6453, right 6454 '1' call '0' put,
       * exchange 306, underlying's contract id 309, multiplier 231); true after the last. */
      boolean read( Map<Integer, String> fields) {
         String conid = fields.get( 6457);
         // A message without a contract id ends the chain. One with an id ends it only when 912=Y.
         if( conid != null) {
            found.add( definition( fields));
         }
         if( conid != null && !"Y".equals( fields.get( 912))) {
            return false;
         }
         // The answer is named by the reason in tag 58 when given, else by the symbol.
         done( fields.get( 58));
         return true;
      }

      static jsecdef.SecDef definition( Map<Integer, String> fields) {
         String right = fields.get( 6454);
         // Tag 55 fills both symbol arguments. A missing or empty right becomes ' ', and a missing
         // strike 0.
         jsecdef.SecDef def = new jsecdef.SecDef( fields.get( 55), 0, fields.get( 55), fields.get( 6445),
               parse( fields.get( 6453)), right == null || right.isEmpty() ? ' ' : right.charAt( 0),
               fields.get( 306), false);
         // Tag 6457 must be present: Integer.parseInt throws NumberFormatException on null or
         // non-numbers.
         def.setConid( Integer.parseInt( fields.get( 6457)));
         def.setSecType( Contract2.fromString( fields.get( 310)));
         // Parsed as a double and cast: "12345" gives 12345, any fraction is dropped, and a
         // missing tag gives 0.
         def.setParentId( (int) parse( fields.get( 309)));
         def.setMultiplier( parse( fields.get( 231)));
         return def;
      }

      void done( String reason) {
         listener.process( new jsecdef.SecDefResponse( reason != null ? reason : symbol, found),
               ClientContext.getInstance(), null);
      }

      private static double parse( String number) {
         // Null or empty counts as 0; other text that is not a number throws
         // NumberFormatException.
         return number == null || number.isEmpty() ? 0 : Double.parseDouble( number);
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
                  // The array is copied under the lock, so the listener gets a snapshot.
                  batch = found.toArray( new ContractInfo[ found.size()]);
               }
               listener.onContracts( batch);
            }
         });
      }
   }
   // --- lookups by contract id (position rows)

   private final Map<Integer, Instrument2> byId = new ConcurrentHashMap<Integer, Instrument2>();

   /** the answer of a lookup by id: the callbacks added get the contract, also those added after it came */
   public static class Answer implements ContractCallback {
      private final java.util.List<ContractCallback> callbacks = new java.util.concurrent.CopyOnWriteArrayList<ContractCallback>();
      private Instrument2 contract;
      private String error;

      /**
       * Synchronized with onContract and onError, so a callback added as the answer comes is
       * either queued and told or told at once, never missed.
       */
      public synchronized Answer addCallback( ContractCallback callback) {
         // A contract wins over an error when both have come.
         if( contract != null) {
            callback.onContract( contract);
         } else if( error != null) {
            callback.onError( error);
         } else {
            callbacks.add( callback);
         }
         return this;
      }

      public synchronized void onContract( Instrument2 contract) {
         this.contract = contract;
         for( ContractCallback callback : callbacks) {
            callback.onContract( contract);
         }
         // Cleared after the round, so each callback is told once; callbacks run while the lock is
         // held.
         callbacks.clear();
      }

      public synchronized void onError( String error) {
         this.error = error;
         for( ContractCallback callback : callbacks) {
            callback.onError( error);
         }
         callbacks.clear();
      }
   }

   /** Asks the server for the definition of the contract of the id at the exchange; a contract known already answers at once. */
   public Answer lookup( final int conid, String exchange) {
      final Answer answer = new Answer();
      // Only contracts found by this method are kept by id. Errors are not kept, so a failed id is
      // asked for again.
      Instrument2 known = byId.get( conid);
      if( known != null) {
         answer.onContract( known);
         return answer;
      }
      // The account is null here, where the other lookups pass an empty one.
      lookup( new Instrument2( conid, "", exchange, "", "", null), new ContractCallback() {
         public void onContract( Instrument2 contract) {
            byId.put( conid, contract);
            answer.onContract( contract);
         }

         public void onError( String error) {
            answer.onError( error);
         }
      });
      return answer;
   }

   /** Asks for the definition of the combo of the key, its legs described; the callback gets it. */
   public void requestLegs( jalrorio.ConidExchangeComboKey key, boolean describeLegs, ContractCallback callback) {
      lookup( key.getConid(), key.getExchange()).addCallback( callback);
   }

   /** the market rule of the contract of the id looked up, or null while none is known */
   public jmarketrules.MarketRule getRule( int conid, String exchange) {
      Instrument2 contract = byId.get( conid);
      // Only a Contract carries a rule. Those made by read have none, so this is null for them
      // too.
      return contract instanceof Contract ? ((Contract) contract).getMarketRule() : null;
   }
}
