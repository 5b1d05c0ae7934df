package jclient;

import jsecdef.SecDef;

/**
 * The session's instruments by their security definitions: a definition the server returned gives
 * the one instrument of its contract, which every window showing it shares.
 */
public class InstrumentRegistry {
   /**
    * Same contract id, symbol, exchange and type, with no currency or account; the returned
    * instance comes from Instrument2.canonical.
    */
   public Instrument2 getInstrument( SecDef secDef) {
      String secType = secDef.getSecType() == null ? "" : secDef.getSecType().getCode();
      Instrument2 instrument = new Instrument2( secDef.getConid(), secDef.getSymbol(), secDef.getExchange(), "", secType, "");
      instrument.setSecDef( secDef);
      return Instrument2.canonical( instrument);
   }

   /** the session's instrument of the contract id; a contract id names one contract of whatever type */
   public Instrument2 find( int conid, String secType) {
      return Instrument2.forConid( conid);
   }

   /** The instrument of the definition in the currency and account when they are given. */
   public Instrument2 getInstrument( SecDef secDef, String currency, String account) {
      // Only when both are null is this the plain lookup; a single null becomes an empty string
      // beside the other, given value.
      if( currency == null && account == null) {
         return getInstrument( secDef);
      }
      String secType = secDef.getSecType() == null ? "" : secDef.getSecType().getCode();
      Instrument2 instrument = new Instrument2( secDef.getConid(), secDef.getSymbol(), secDef.getExchange(),
            currency == null ? "" : currency, secType, account == null ? "" : account);
      instrument.setSecDef( secDef);
      return Instrument2.canonical( instrument);
   }

   /** the session's instrument of the contract id on the exchange (any, when the pair names none); null when none was made */
   public Instrument2 findByPair( jfix.ConidExchangePair pair) {
      // The first match among the canonical instances is returned, so with an empty exchange the
      // pick follows that collection's order.
      for( Instrument2 instrument : Instrument2.getCanonicalInstruments()) {
         if( instrument.getConid() == pair.getConid()
               && ( jutils.Log.isEmpty( pair.getExchange()) || pair.getExchange().equalsIgnoreCase( instrument.getExchange()))) {
            return instrument;
         }
      }
      return null;
   }

   /** the session's instrument the contract names: by its id, else by symbol, type and currency; null when none was made */
   public Instrument2 findByContract( ContractSpec contract) {
      for( Instrument2 instrument : Instrument2.getCanonicalInstruments()) {
         // With a contract id only the id is compared. Without one, instruments whose id is not
         // above 0 are skipped, symbol and currency match ignoring case, the type must match
         // exactly, and an empty currency matches any.
         if( contract.hasConId() ? instrument.getConid() == contract.getConId()
               : instrument.getConid() > 0 && instrument.getSymbol().equalsIgnoreCase( String.valueOf( contract.getSymbol()))
                     && instrument.getSecType().equals( contract.getSecType().getCode())
                     && ( jutils.Log.isEmpty( contract.getCurrency()) || contract.getCurrency().equalsIgnoreCase( instrument.getCurrency()))) {
            return instrument;
         }
      }
      return null;
   }

   /** the session's instruments made so far */
   public java.util.Collection getInstruments() {
      return Instrument2.getCanonicalInstruments();
   }
}
