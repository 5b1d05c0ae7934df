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

   /**
    * Separate from the rule in ruleSettings: setting one leaves the other as it was.
    */
   private feature.evrule.EconomicValueRule rule;
   private final RuleSettings ruleSettings = new RuleSettings();

   /** the economic value rule the contract's values are figured by; null for none */
   public feature.evrule.EconomicValueRule getRule() {
      return rule;
   }

   public void setRule( feature.evrule.EconomicValueRule rule) {
      this.rule = rule;
   }

   /** the contract's settings of its economic value rule */
   public RuleSettings ruleSettings() {
      return ruleSettings;
   }

   /** The rule the contract's settings name, kept with the details. */
   public static class RuleSettings {
      private feature.evrule.EconomicValueRule rule;

      public feature.evrule.EconomicValueRule getRule() {
         return rule;
      }

      public void setRule( feature.evrule.EconomicValueRule rule) {
         this.rule = rule;
      }
   }

   /** Looks the contract up on the exchange; the callback is given the contract found there. */
   public void requestRoute( String exchange, final trader.common.data.RowListener callback) {
      // Asks with the contract's id and kind. On an error the callback is never called and only a
      // warning is logged.
      ClientContext.getInstance().contractLookup().requestContractOnExchange( instrument.getContractId(), exchange,
            instrument.getKind(), new trader.common.data.ContractCallback() {
               public void onContract( Instrument2 contract) {
                  callback.onRow( contract);
               }

               public void onError( String reason) {
                  jutils.Log.warning( "No " + exchange + " route of " + instrument + ": " + reason);
               }
            });
   }

   /** the last trading day of the contract (yyyyMMdd) and its time (HHmm); null when it has none */
   private volatile String expirationDate;
   private volatile String expirationTime;

   /**
    * setExpiry and setExpirationDate both write this date. The fields are volatile, so a value set
    * on one thread is seen on others.
    */
   public String getExpiry() {
      return expirationDate;
   }

   public void setExpiry( String date) {
      expirationDate = date;
   }

   public void setExpirationDate( String date) {
      expirationDate = date;
   }

   public String getExpirationTime() {
      return expirationTime;
   }

   public void setExpirationTime( String time) {
      expirationTime = time;
   }

   /** the exchange the contract is listed on */
   public jfix.Exchange exchangeInfo() {
      jfix.Exchange exchange = ClientContext.getInstance().exchanges().byName( instrument.getExchange());
      // Never null: an exchange unknown by name gets a new Exchange made from the name, on each
      // call.
      return exchange != null ? exchange : new jfix.Exchange( instrument.getExchange());
   }

   /** the smallest price step of the contract */
   private volatile double minTick = 0.01;

   /**
    * Starts at 0.01 until setMinTick; minTick() and getMinTick() read the same field.
    */
   public double minTick() {
      return minTick;
   }

   public double getMinTick() {
      return minTick;
   }

   public void setMinTick( double tick) {
      minTick = tick;
   }

   /** the steps the contract's prices move in: its minimum tick */
   public PriceRule getIncrementRule() {
      // A new rule each call, so a later setMinTick does not change one already taken.
      return new PriceRule( minTick);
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
      // An unlinked contract (0) gives Integer.MAX_VALUE, so callers test for that value, not for
      // 0.
      return instrument.getLinkedConid() != 0 ? instrument.getLinkedConid() : Integer.MAX_VALUE;
   }

   /** its hours may come from its underlying's */
   public boolean isLinkable() {
      // Needs both the flag and an underlying. With the flag but no underlying, a contract is
      // neither linkable nor standalone.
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

   /** the contract, as what the session holds of it is read through it */
   public Instrument2 getInfo() {
      return instrument;
   }

   /** the contract as the server describes it */
   public jfix.Contract2 getContract() {
      // A new object each call; secType comes before exchange here, unlike in the Contract
      // constructor.
      return new jfix.Contract2( instrument.getConid(), instrument.getSymbol(), instrument.getSecType(),
            instrument.getExchange(), instrument.getCurrency());
   }

   /** what the server's full definition told of the contract's company; null till it was asked for */
   private feature.company.CompanyInfo companyInfo;

   /**
    * Getter and setter share the instance lock, so a reader sees the last info set.
    */
   public synchronized feature.company.CompanyInfo companyInfo() {
      return companyInfo;
   }

   public synchronized void setCompanyInfo( feature.company.CompanyInfo companyInfo) {
      this.companyInfo = companyInfo;
   }
}
