package jclient;

/**
 * Who asks for a company's fundamentals: the instrument shown and the id of its company, which keys
 * the reports in the fundamentals cache. Results and warnings are handed back with it.
 */
public interface FundamentalsKey {
   Instrument2 getInstrument();

   /**
    * This id keys the cached reports; Instrument2 passes its conid.
    */
   int getCompanyId();
}
