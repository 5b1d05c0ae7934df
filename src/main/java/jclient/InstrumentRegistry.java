package jclient;

import jsecdef.SecDef;

/**
 * The session's instruments by their security definitions: a definition the server returned gives
 * the one instrument of its contract, which every window showing it shares.
 */
public class InstrumentRegistry {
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
      if( currency == null && account == null) {
         return getInstrument( secDef);
      }
      String secType = secDef.getSecType() == null ? "" : secDef.getSecType().getCode();
      Instrument2 instrument = new Instrument2( secDef.getConid(), secDef.getSymbol(), secDef.getExchange(),
            currency == null ? "" : currency, secType, account == null ? "" : account);
      instrument.setSecDef( secDef);
      return Instrument2.canonical( instrument);
   }

   /** the session's instruments made so far */
   public java.util.Collection getInstruments() {
      return Instrument2.getCanonicalInstruments();
   }
}
