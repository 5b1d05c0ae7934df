package jclient;

import feature.rss.reuters.UpdateTimes;

/**
 * What the client knows of a contract beyond the fields it was made with: whether its definition is
 * still to come from the server, and when the news of each of its news contracts was last received.
 */
public class ContractDetails {
   private final Instrument2 instrument;

   ContractDetails( Instrument2 instrument) {
      this.instrument = instrument;
   }

   /** a contract known only by its id: its definition has to be loaded before it is used */
   public boolean isDeferred() {
      return instrument.getContractId() != 0 && instrument.getSymbol().length() == 0;
   }

   public UpdateTimes getUpdateTimes() {
      return UpdateTimes.forContract( instrument.getContractId());
   }

   /** the contract whose hours this one trades in; Integer.MAX_VALUE for none */
   public int getLinkedConid() {
      return instrument.getLinkedConid() != 0 ? instrument.getLinkedConid() : Integer.MAX_VALUE;
   }

   /** its hours may come from its underlying's */
   public boolean isLinkable() {
      return instrument.hasUnderlying() && instrument.getUnderlying() != null;
   }

   /** it trades on its own, apart from any underlying */
   public boolean isStandalone() {
      return !instrument.hasUnderlying();
   }

   public boolean isSynthetic() {
      return instrument.isSynthetic();
   }

   /** its definition carries credit ratings of the issuer; the definitions the server sends here carry none */
   public boolean hasRatings() {
      return false;
   }

   public Instrument2 getInstrument() {
      return instrument;
   }

   /** the contract as the server describes it */
   public jfix.Contract2 getContract() {
      return new jfix.Contract2( instrument.getConid(), instrument.getSymbol(), instrument.getSecType(),
            instrument.getExchange(), instrument.getCurrency());
   }

   /** what the server's full definition told of the contract's company; null till it was asked for */
   private feature.company.CompanyInfo companyInfo;

   public synchronized feature.company.CompanyInfo companyInfo() {
      return companyInfo;
   }

   public synchronized void setCompanyInfo( feature.company.CompanyInfo companyInfo) {
      this.companyInfo = companyInfo;
   }
}
