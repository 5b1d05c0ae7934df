package jclient;

/**
 * A tradable instrument: contract id, symbol, exchange, currency and the account it is traded for.
 */
public class Instrument2 {
   /** no instrument */
   public static final Instrument2 NONE = new Instrument2( 0, "", "", "", "", "");
   /** the empty side of a pair or an empty editor: the same as NONE */
   public static final Instrument2 EMPTY = NONE;
   /** the default group of a tab with nothing selected */
   public static final Instrument2 DEFAULT = new Instrument2( 0, "DEFAULT", "SMART", "USD", "STK", "");

   private int contractId;
   private String symbol;
   private String exchange;
   private String currency;
   private String secType;
   private String account;

   public Instrument2( int contractId, String symbol, String exchange, String currency, String secType,
         String account) {
      this.contractId = contractId;
      this.symbol = symbol;
      this.exchange = exchange;
      this.currency = currency;
      this.secType = secType;
      this.account = account;
   }

   /** Used when the instrument is read from stored settings */
   private Instrument2() {
      this( 0, "", "", "", "", "");
   }

   public int getContractId() {
      return contractId;
   }

   public int getConid() {
      return contractId;
   }

   /** who asks for the fundamentals of this instrument's company, keyed by its conid */
   public QuoteRequest fundamentalsKey() {
      return new QuoteRequest() {
         public Instrument2 getInstrument() {
            return Instrument2.this;
         }

         public int getCompanyId() {
            return getConid();
         }
      };
   }

   /** the contract whose news and data this one shares; 0 as instruments here carry no link */
   public int getLinkedConid() {
      return 0;
   }

   /** receives the news of the contract; one per contract id */
   public NewsSubscriber getSubscriber() {
      return feature.rss.ContractNews.forContract( contractId);
   }

   public String getSymbol() {
      return symbol;
   }

   public String getExchange() {
      return exchange;
   }

   public boolean isExchange( String name) {
      return name.equals( exchange);
   }

   public String getCurrency() {
      return currency;
   }

   public String getSecType() {
      return secType;
   }

   /** the key the contract is kept under: its id, symbol and exchange */
   public String key() {
      return getKey();
   }

   /** interned, so it compares by identity with the type constants */
   public String secType() {
      return secType == null ? null : secType.intern();
   }

   public String currency() {
      return currency;
   }

   public String getAccount() {
      return account;
   }

   /** true for null and NONE: no instrument chosen */
   public static boolean isUndefined( Instrument2 instrument) {
      return instrument == null || instrument.contractId == 0 && instrument.symbol.length() == 0;
   }

   /** stands in a chart's settings for a contract the session does not know */
   public static final Instrument2 PLACEHOLDER = new Instrument2( 0, "?", "", "", "", "");

   /** no contract the session knows: null, NONE or the placeholder */
   public static boolean isUnknown( Instrument2 instrument) {
      return isUndefined( instrument) || instrument == PLACEHOLDER;
   }

   /** null or NONE: no instrument */
   public static boolean isNone( Instrument2 instrument) {
      return isNull( instrument);
   }

   /** the instrument's price level shown on its chart: 0 its last price, 1 its prior close */
   public int getLevelIndex() {
      return 0;
   }

   /**
    * the increments the contract's prices move in: its market rule's, else the last digit its price
    * format always shows; null for an instrument without a contract
    */
   public PriceRules getPriceRules() {
      if( getContract() == null) {
         return null;
      }
      if( getContract().getMarketRule() != null) {
         return new PriceRules( getContract().getMarketRule());
      }
      double increment = Math.pow( 10, -getPriceFormat().getMinimumFractionDigits());
      return new PriceRules( new jmarketrules.MarketRule( 0, new double[] { 0}, new double[] { increment}));
   }

   /** null or NONE: no instrument */
   public static boolean isNull( Instrument2 instrument) {
      return instrument == null || instrument == NONE;
   }

   private feature.evrule.RuleKey ruleKey = feature.evrule.RuleKey.EMPTY;

   /** the economic value rule of the instrument; EMPTY when it has none */
   public feature.evrule.RuleKey getRuleKey() {
      return ruleKey;
   }

   public void setRuleKey( feature.evrule.RuleKey ruleKey) {
      this.ruleKey = ruleKey;
   }

   /** an instrument with an economic value rule converts its quotes to monetary values */
   public boolean isConvertible() {
      return !feature.evrule.RuleKey.isEmptyKey( ruleKey);
   }

   /** null and NONE: no instrument to describe */
   public static boolean isEmpty( Instrument2 instrument) {
      return isUndefined( instrument);
   }

   /** the fields its description shows: the symbol, with the security type unless a stock (as getLabel) */
   public ContractFieldTag[] getFieldTags() {
      return "STK".equals( secType) || secType.length() == 0 ? new ContractFieldTag[] { ContractFieldTag.TICKER }
            : new ContractFieldTag[] { ContractFieldTag.TICKER, ContractFieldTag.ASSET_CLASS };
   }

   public ContractFieldTag[] getContractFieldTags() {
      return getFieldTags();
   }

   /** the field tags that decorate its description */
   public ContractFieldTag[] getDecoration() {
      return getFieldTags();
   }

   /** no instrument to act on */
   public static boolean isUnavailable( Instrument2 instrument) {
      return isUndefined( instrument);
   }

   /** the session may not trade its symbol */
   public boolean isRestricted() {
      return ClientContext.getInstance().getSession().getRestrictions().contains( symbol);
   }

   /** the text a row or alert shows for it: the symbol, with the security type unless a stock */
   public String getLabel() {
      return "STK".equals( secType) || secType.length() == 0 ? symbol : symbol + " " + secType;
   }

   /** the label, with the exchange when full */
   public String getName( boolean full) {
      return full && exchange.length() > 0 ? getLabel() + "@" + exchange : getLabel();
   }

   /** prices of bonds and bills as rates with three decimals, others with two to eight */
   public java.text.NumberFormat getPriceFormat() {
      return new java.text.DecimalFormat( isRateQuoted() ? "0.000" : "0.00######");
   }

   /** a combo whose legs are priced net of each other */
   public boolean isNeutralCombo() {
      return "BAG".equals( secType) && "NEUTRAL".equals( exchange);
   }

   /** bonds and bills are quoted as a rate, not a price */
   public boolean isRateQuoted() {
      return "BILL".equals( secType) || "BOND".equals( secType);
   }

   private transient ContractAccess access;

   /** the market-data access of this instrument, made on first use */
   public synchronized ContractAccess getAccess() {
      if( access == null) {
         access = new ContractAccess( this);
      }
      return access;
   }

   public static ContractAccess accessOf( Instrument2 instrument) {
      return instrument.getAccess();
   }

   @Override
   public boolean equals( Object o) {
      if( !(o instanceof Instrument2)) {
         return false;
      }
      Instrument2 other = (Instrument2) o;
      return contractId == other.contractId && symbol.equals( other.symbol) && exchange.equals( other.exchange);
   }

   @Override
   public int hashCode() {
      return contractId * 31 + symbol.hashCode();
   }

   @Override
   public String toString() {
      return symbol + (exchange.length() > 0 ? "@" + exchange : "");
   }

   /** the contract the instrument stands for; null for one with no contract (NONE, DEFAULT) */
   public Contract getContract() {
      return this instanceof Contract ? (Contract) this : null;
   }

   /** its market data is subscribed */
   public boolean isSubscribed() {
      return getMarketData().isActive();
   }

   /** the exchange the instrument lists on, as its definition gives it; null when it gives none */
   public String getPrimaryExchange() {
      return secDef != null ? secDef.getPrimaryExchange() : null;
   }

   /** a smart-routed instrument with a primary exchange is also routed on that exchange */
   public boolean hasExtraRoute() {
      String primary = getPrimaryExchange();
      return primary != null && primary.length() > 0 && !primary.equals( exchange);
   }

   /** news came for the instrument */
   public boolean hasNews() {
      return contractId > 0 && !feature.rss.ContractNews.forContract( contractId).getEntries().isEmpty();
   }

   private final MarketData marketData = new MarketData( this);

   /** the instrument's market data */
   public MarketData getMarketData() {
      return marketData;
   }

   public QuoteData getQuoteData() {
      return marketData;
   }

   /** the hand-overs of the contract between scans that are still pending */
   private final java.util.Set<Object> handoverRecords = java.util.concurrent.ConcurrentHashMap.newKeySet();

   public java.util.Set<Object> getHandoverRecords() {
      return handoverRecords;
   }

   /** which way its bid, ask and last moved on their last tick */
   public TickDirections getTickDirections() {
      return marketData.getTickDirections();
   }

   /** true when the instrument is missing or its quotes may not be shown */
   public static boolean hasNoMarketData( Instrument2 instrument) {
      return instrument == null || !instrument.getQuoteStatus().isAvailable();
   }

   /** options and options on futures */
   public static boolean isOption( Instrument2 instrument) {
      return instrument != null && ("OPT".equals( instrument.secType) || "FOP".equals( instrument.secType));
   }

   /** derivatives: their price follows that of an underlying */
   public boolean hasUnderlying() {
      return "OPT".equals( secType) || "FOP".equals( secType) || "FUT".equals( secType) || "WAR".equals( secType);
   }

   /** the server had no hours of the contract's own: it trades the default hours of its exchange */
   public boolean usesDefaultSchedule( feature.liquidhours.ScheduleSource hours) {
      return hours.isError();
   }

   /** the hours of the underlying the contract's hours are linked to, as far as they are known; null for none */
   public feature.liquidhours.ScheduleSource scheduleOverride( feature.liquidhours.ScheduleSource hours) {
      if( !getDetails().isLinkable()) {
         return null;
      }
      feature.liquidhours.ScheduleSource linked = ClientContext.getInstance().getLiquidHours().getCachedUnit( getUnderlying());
      return linked == null || linked.isError() ? null : linked;
   }

   /** futures name their underlying by the alternate label */
   public boolean usesAlternateLabel() {
      return "FUT".equals( secType);
   }

   /** the definition the server gave for it; until one is set, one made of its own fields */
   private transient jsecdef.SecDef secDef;

   public jsecdef.SecDef getSecDef() {
      if( secDef != null) {
         return secDef;
      }
      jsecdef.SecDef own = new jsecdef.SecDef( symbol, 0, symbol, null, 0, (char) 0, exchange, false);
      own.setSecType( getKind());
      own.setConid( contractId);
      own.setCurrency( currency);
      return own;
   }

   public void setSecDef( jsecdef.SecDef secDef) {
      this.secDef = secDef;
      if( underlying == null && secDef.getUnderlyingConid() > 0) {
         underlying = forConid( secDef.getUnderlyingConid(), secDef.getUnderlyingCode());
      }
   }

   private transient InstrumentLoader loader;

   /** what loads the instrument's definition from the server */
   public synchronized InstrumentLoader getLoader() {
      if( loader == null) {
         loader = new InstrumentLoader( this);
      }
      return loader;
   }

   /** its definition is asked of the server and has not come yet */
   public synchronized boolean isLoading() {
      return loader != null && loader.isLoading();
   }

   /** what tells instruments apart, as equals does: contract id, symbol and exchange */
   public String getKey() {
      return contractId + ":" + symbol + "@" + exchange;
   }

   /** an instrument that stands for a contract, not NONE */
   public boolean isValid() {
      return this != NONE && (contractId > 0 || symbol.length() > 0);
   }

   /** the state of its market data */
   public ContractAccess getQuoteStatus() {
      return getAccess();
   }

   /** no instrument to subscribe or act on: null and NONE */
   public static boolean isInvalid( Instrument2 instrument) {
      return isUndefined( instrument);
   }

   /** the label, as window titles and logs show it */
   public String getDisplayName() {
      return getLabel();
   }

   /** the label, without the exchange */
   public String getName() {
      return getName( false);
   }

   /** a combination of legs */
   public boolean isCombo() {
      return "BAG".equals( secType);
   }

   private transient ContractDetails details;

   private final PriceSnapshot priceSnapshot = new PriceSnapshot();

   /** the prices of the instrument before they were last overwritten */
   public PriceSnapshot getPriceSnapshot() {
      return priceSnapshot;
   }

   private final TopRecord record = new TopRecord( this);

   /** the market record of the contract: its trading state and last ticks */
   public MarketRecord getRecord() {
      return record;
   }

   private final java.util.List<jclient.record.Tick> tradeHistory = new java.util.concurrent.CopyOnWriteArrayList<jclient.record.Tick>();

   /** the trades of the contract the session saw, oldest first */
   public java.util.List<jclient.record.Tick> tradeHistory() {
      return tradeHistory;
   }

   private transient jsecdef.BondInfo bondInfo;

   /** what is known of the contract as a bond */
   public synchronized jsecdef.BondInfo bondInfo() {
      if( bondInfo == null) {
         bondInfo = new jsecdef.BondInfo( getExpiry());
      }
      return bondInfo;
   }

   private transient volatile feature.pm.Adjustment adjustment;

   /** the correction of the contract's book sides; null when it has none */
   public feature.pm.Adjustment getAdjustment() {
      return adjustment;
   }

   public void setAdjustment( feature.pm.Adjustment value) {
      adjustment = value;
   }

   /** what runs the contract's market data */
   public MarketData getController() {
      return getMarketData();
   }

   /** the data of the contract beyond its quote: its volatilities */
   public MarketData getInstrumentData() {
      return getMarketData();
   }

   /** what takes the updates of the contract's market depth: its depth feed */
   public DepthFeed getBookListener() {
      return getDepthFeed();
   }

   /** what the contract's ticks are routed by: its key */
   public String tickKey() {
      return getKey();
   }

   public int conid() {
      return getConid();
   }

   public String description() {
      return getDescription();
   }

   /** the contract with all its fields, as the logs show it */
   public String getExtendedContract() {
      return getSymbol() + " " + getSecType() + " " + getExchange() + " " + getCurrency() + " conid=" + getConid();
   }

   public ContractDetails contractDetails() {
      return getDetails();
   }

   public ContractDetails contract() {
      return getDetails();
   }

   private java.util.List<String> clearingAccounts = java.util.Collections.emptyList();

   /** the accounts the instrument's orders may be cleared through, as the clearing lookup last found them */
   public java.util.List<String> getClearingAccounts() {
      return clearingAccounts;
   }

   /** Takes the accounts of the clearing lookup's result for the instrument. */
   static void applyClearing( Instrument2 instrument, feature.clearing.AccountRegistry registry) {
      instrument.clearingAccounts = new java.util.ArrayList<String>( registry.getAccounts());
   }

   /** a security type's generic ticker: it has no symbol */
   public boolean isGeneric() {
      return symbol.trim().length() == 0;
   }

   /** what shows the instrument's data: the instrument, whose refresh tells its views to show it again */
   public Instrument2 getView() {
      return this;
   }

   /** Tells the contract's views to show its data again. */
   public void refresh() {
      getMarketData().fireUpdate();
   }

   public String displayName() {
      return getDisplayName();
   }

   /** the security type of the contract */
   public jfix.Contract2 contractType() {
      return getKind();
   }

   /** a contract made of others: a combo */
   public boolean isComposite() {
      return isCombo();
   }

   public ContractDetails details() {
      return getDetails();
   }

   public MarketData marketData() {
      return getMarketData();
   }

   /** the contract can be priced: a valid single contract */
   public boolean isPricingSupported() {
      return isValid() && !isCombo();
   }

   /** what is known of the contract beyond its fields, made on first use */
   public synchronized ContractDetails getDetails() {
      if( details == null) {
         details = new ContractDetails( this);
      }
      return details;
   }

   /** the session portfolio's position in the contract; null when it holds none */
   public portfolio.core.BuildFlags getFlags() {
      return ClientContext.getInstance().getPortfolio().getPosition( getConid());
   }

   /** the news provider's id of the contract: the contract it shares its news with, 0 for none */
   public int getProviderContractId() {
      return getLinkedConid();
   }

   /** the quote of the contract in the session's registry */
   public Quote getQuote() {
      return ClientContext.getInstance().getQuotes().get( this);
   }

   /** Subscribes the contract's quote; the listener is told of its update. */
   public void requestData( Quote.UpdateListener listener) {
      Quote quote = getQuote();
      quote.resubscribe();
      quote.requestUpdate( listener);
   }

   /** the definition is known: the contract is not waiting for it */
   public boolean hasDetails() {
      return !getDetails().isDeferred();
   }

   /**
    * Tells the callback of the contract once its definition is known. The client keeps no
    * definitions of contracts known only by their id, so for those it is told why there is none.
    * A contract known only by its symbol is looked up at the server, which sends its definition.
    */
   public void requestDetails( trader.common.data.ContractCallback callback) {
      if( contractId == 0 && symbol.length() > 0) {
         ClientContext.getInstance().contractLookup().lookup( this, callback);
      } else if( hasDetails()) {
         callback.onContract( this);
      } else {
         callback.onError( "no definition of contract " + contractId);
      }
   }

   /** the kind of contract its security type makes it; NONE for one without */
   public jfix.Contract2 getKind() {
      return jfix.Contract2.fromString( secType);
   }

   /** the same as getKind */
   public jfix.Contract2 getContractType() {
      return getKind();
   }

   /** the exchange the contract lists on: its primary exchange, else the one it is routed to */
   public String getListingExchange() {
      String primary = getPrimaryExchange();
      return primary != null && primary.length() > 0 ? primary : exchange;
   }

   /** smart routed: the best of its exchanges takes it */
   public boolean routesToBest() {
      return isExchange( "SMART");
   }

   /** the symbol the exchange knows it by, as its definition gives it; the symbol when it gives none */
   public String getLocalSymbol() {
      String local = secDef != null ? secDef.getLocalSymbol() : null;
      return local != null && local.length() > 0 ? local : symbol;
   }

   /** the same as getPriceFormat */
   public java.text.NumberFormat getPriceFormatter() {
      return getPriceFormat();
   }

   private scanner.LegList legs = new scanner.LegList( "");

   /** the legs of a combo, as its definition gives them; none for other contracts */
   public synchronized scanner.LegList getLegs() {
      return legs;
   }

   /** the legs of a combo with their contracts' types and symbols */
   public jalrorio.ComboLegList getComboLegs() {
      return new jalrorio.ComboLegList( getLegs());
   }

   public jalrorio.ComboLegList getCombo() {
      return getComboLegs();
   }

   public synchronized void setLegs( scanner.LegList legs) {
      this.legs = legs;
   }

   private Instrument2 underlying;

   /** the contract a derivative's price follows, once its definition names it; null till then */
   public Instrument2 getUnderlying() {
      return underlying;
   }

   /** the contract and exchange that key the instrument in a news page */
   public jfix.ConidExchangePair getContractKey() {
      return new jfix.ConidExchangePair( this);
   }

   /** the contract id of the underlying, 0 while none is known */
   public int getUnderlyingConid() {
      return underlying == null ? 0 : underlying.getConid();
   }

   /** its security type is of a dated contract, an option */
   public boolean hasDate() {
      return getKind().hasDate();
   }

   /** the price a dated contract's quotes are taken at: its underlying's last price, else its own */
   public double getDate() {
      return ( underlying != null ? underlying : this).getMarketData().getLastPrice();
   }

   /** the contract's generic tick values */
   public jclient.record.TickValues getTicks() {
      return getMarketData().getTicks();
   }

   /** the listeners of the contract's ticks, by tick type, and the subscription they keep */
   public MonitorSubscriptions getListeners() {
      return subscriptions;
   }

   /** the next contract up the hierarchy: the underlying of a derivative (null till it is known), the instrument itself at the top */
   public Instrument2 getParent() {
      return hasUnderlying() ? underlying : this;
   }

   public void setUnderlying( Instrument2 underlying) {
      this.underlying = underlying;
   }

   /** a combo the client puts together from its legs, with no contract of its own at the server */
   public boolean isSynthetic() {
      return isCombo() && contractId == 0;
   }

   /** a combo the client puts together; none for no instrument */
   public static boolean isSynthetic( Instrument2 instrument) {
      return instrument != null && instrument.isSynthetic();
   }

   /** stocks: the companies the fundamentals and company reports describe */
   public boolean hasCompanyData() {
      return "STK".equals( secType);
   }

   /** what identifies the quote of the instrument: its key */
   public String getId() {
      return getKey();
   }

   /** listeners hear each change of the contract's market-data access */
   public void addListener( InstrumentListener listener) {
      getAccess().addListener( listener);
   }

   public void removeListener( InstrumentListener listener) {
      getAccess().removeListener( listener);
   }

   /** The listener hears the updates of the contract's market data of the kinds given. */
   public void addListener( QuoteListener listener, int kinds) {
      getMarketData().addListener( listener, kinds);
   }

   public void removeListener( QuoteListener listener) {
      getMarketData().removeListener( listener);
   }

   private transient optionmodel.ModelSession optionModel;

   /** the option model of the contract's top data: one session, made when first asked for */
   public synchronized optionmodel.ModelSession getOptionModel() {
      if( optionModel == null) {
         optionModel = new optionmodel.ModelSession( this);
      }
      return optionModel;
   }

   /** a contract with a model worked out on its top: an option */
   public boolean hasTop() {
      return "OPT".equals( getSecType()) || "FOP".equals( getSecType());
   }

   /** The listener is handed the option model session of the contract's top data. */
   public void addCallback( ModelSessionListener listener) {
      listener.onSession( getOptionModel());
   }

   /** the top record of the underlying contract; null while none is known */
   public TopRecord getUnderlyingRecord() {
      return underlying == null ? null : underlying.record;
   }

   /** the top record of the contract, which observes it for its observers */
   public TopRecord getObservable() {
      return record;
   }

   private final generictick.GenericTickRegistry genericTicks = new generictick.GenericTickRegistry();

   /** the generic ticks subscribed on the contract */
   public generictick.GenericTickRegistry getGenericTickRegistry() {
      return genericTicks;
   }

   /** the state of the contract's market data */
   public MarketData getDataState() {
      return getMarketData();
   }

   /** what decides whether the contract's market data is given: its data's permission */
   public MarketData getMarketDataRules() {
      return getMarketData();
   }

   /** the contract's market data is delayed */
   public boolean isDelayed() {
      return getMarketData().isDelayed();
   }

   /** The listener is handed a new option model session worked out on the contract's quotes. */
   public void addListener( ModelSessionListener listener) {
      listener.onSession( new optionmodel.ModelSession( this));
   }

   /** The tick listener no longer hears the contract's generic ticks. */
   public void removeListener( TickListener listener) {
      getTickDispatcher().removeListener( listener);
   }

   public generictick.TickDispatcher getGenericTicks() {
      return getTickDispatcher();
   }

   /** the listeners of the contract's generic ticks, by tick type */
   public generictick.TickDispatcher getTickListeners() {
      return getTickDispatcher();
   }

   private final MonitorSubscriptions subscriptions = new MonitorSubscriptions( this);

   private transient java.lang.ref.WeakReference<Row> row;
   private transient feature.cscreen.ScanConfig scanConfig;

   /** the row last made for the contract, while it is in use; held weakly, so a closed page goes */
   public Row getRow() {
      return row == null ? null : row.get();
   }

   void setRow( Row row) {
      this.row = new java.lang.ref.WeakReference<Row>( row);
   }

   /** the scanner's settings of a scanned contract; null for others */
   public feature.cscreen.ScanConfig getScanConfig() {
      return scanConfig;
   }

   public void setScanConfig( feature.cscreen.ScanConfig scanConfig) {
      this.scanConfig = scanConfig;
   }

   /** the monitors that want the contract's ticks */
   public MonitorSubscriptions getSubscriptions() {
      return subscriptions;
   }

   /** The monitor wants the contract's ticks, at the priority. */
   public void addMonitor( ClientUbInterface monitor, int priority) {
      subscriptions.subscribe( monitor, priority);
   }

   /** the text that names the contract in an editor: "symbol@exchange", or the symbol alone */
   public String getEditText() {
      String exchange = getExchange();
      return exchange == null || exchange.length() == 0 ? getSymbol() : getSymbol() + "@" + exchange;
   }

   /** a quote an editor keeps listening to: a resolved contract */
   public static boolean needsTracking( Instrument2 instrument) {
      return !isEmpty( instrument) && instrument.isValid();
   }

   /** an instrument that stands for another one (an InstrumentWrapper) */
   public boolean isWrapper() {
      return this instanceof InstrumentWrapper;
   }

   /** a combo whose legs all trade one for one: each leg's ratio is one */
   public synchronized boolean isOneToOneCombo() {
      if( !isCombo() || legs.isEmpty()) {
         return false;
      }
      for( scanner.Leg leg : legs) {
         if( Math.abs( leg.getRatio()) != 1) {
            return false;
         }
      }
      return true;
   }

   /** no instrument to watch or act on: null and NONE */
   public static boolean isExcluded( Instrument2 instrument) {
      return isUndefined( instrument);
   }

   private final java.util.Map<jccp.MarketDataType, MarketDataRequest> requests = new java.util.concurrent.ConcurrentHashMap<jccp.MarketDataType, MarketDataRequest>();
   private transient DepthFeed depthFeed;

   /** an instrument whose market data streams live */
   public static boolean isRealtime( Instrument2 instrument) {
      return instrument != null && instrument.getAccess().isLive();
   }

   /** shown in the alternate table layout: instruments quoted as a rate */
   public boolean usesAlternateLayout() {
      return isRateQuoted();
   }

   /**
    * Subscribes the handler to the instrument's quote until it is unsubscribed. The priority ranks
    * the subscription among the session's others.
    */
   public void subscribeQuotes( QuoteHandler handler, int priority) {
      Quote quote = getQuote();
      quote.addHandler( handler);
      quote.resubscribe();
   }

   public void unsubscribeQuotes( QuoteHandler handler) {
      getQuote().removeHandler( handler);
   }

   /** the instrument's running request of the type, or null */
   public MarketDataRequest getRequest( jccp.MarketDataType type) {
      return requests.get( type);
   }

   public void setRequest( MarketDataRequest request) {
      requests.put( request.getType(), request);
   }

   /** the instrument's running request of the type, else a new one */
   public MarketDataRequest subscriptionFor( jccp.MarketDataType type) {
      MarketDataRequest request = getRequest( type);
      return request != null ? request : new MarketDataRequest( type, type == jccp.MarketDataType.DEEP ? 10 : 0);
   }

   /**
    * The request runs: the data of its type is permitted and asked for (once, for a snapshot), and
    * the contract's views hear of the new access.
    */
   public void subscribe( MarketDataRequest request, jccp.MarketDataType type, boolean snapshot) {
      setRequest( request);
      ContractAccess access = getAccess();
      access.setAvailable( true, type);
      getMarketData().setActive( true, type);
      if( snapshot) {
         getMarketData().setActive( false, type);
      }
      access.fireAccessChanged( jclient.record.IAccessLevelListener.Action.CONFIRNED);
   }

   /** whether the deep book was asked for, and refused */
   public DeepDataState deepDataState() {
      boolean requested = getRequest( jccp.MarketDataType.DEEP) != null;
      return new DeepDataState( requested, requested && !getAccess().isAvailable( jccp.MarketDataType.DEEP));
   }

   /** the instrument's deep book is requested */
   public boolean hasDepthFeed() {
      return getRequest( jccp.MarketDataType.DEEP) != null;
   }

   /** the updates of the instrument's deep book */
   public synchronized DepthFeed getDepthFeed() {
      if( depthFeed == null) {
         depthFeed = new DepthFeed( this);
      }
      return depthFeed;
   }

   /** an instrument that has no market data: none, or one that names no contract */
   public static boolean isIgnored( Instrument2 instrument) {
      return instrument == null || !instrument.isValid();
   }

   /** bonds and bills: their books show prices in tick units */
   public boolean isTickPriced() {
      return isRateQuoted();
   }

   /** an instrument with a contract at the server, whose market data the buttons can ask for */
   public boolean supportsMdButtons() {
      return !isUndefined( this) && !isSynthetic();
   }

   /** anything but a combo keeps its book sides; a combo's swap when its price is inverted */
   public static boolean hasFixedSide( Instrument2 instrument) {
      return instrument == null || !instrument.isCombo();
   }

   /** the price orders on the instrument are limited around: its quote's reference price */
   public double getLimitPrice() {
      return getQuote().getReferencePrice();
   }

   /** the session the instrument is traded in */
   public ClientContext.Session getSession() {
      return ClientContext.getInstance().getSession();
   }

   private static final java.util.concurrent.ConcurrentMap<Instrument2, Instrument2> CANONICAL = new java.util.concurrent.ConcurrentHashMap<Instrument2, Instrument2>();

   /** the session's one instance of the instruments equal to this one: the first made canonical */
   public static Instrument2 canonical( Instrument2 instrument) {
      Instrument2 known = CANONICAL.putIfAbsent( instrument, instrument);
      return known != null ? known : instrument;
   }

   /** the listing of the instrument beyond its definition, from which the factory makes it again */
   public jalrorio.SecurityInfo getSecurityInfo() {
      return new jalrorio.SecurityInfo( contractId, exchange, currency, secType, account);
   }

   /** the symbol of the underlying; a combo's own symbol names the underlying of its legs */
   public String getUnder() {
      return underlying != null ? underlying.getSymbol() : symbol;
   }

   /** a combo's definition: its legs, as they stand, of the default origin */
   public synchronized talrenex.ComboSpec getComboSpec() {
      return new talrenex.ComboSpec( new jfix.ComboDefinition( legs.toString(), 0, 0, 0, 1), jalrorio.ComboOrigin.DEFAULT, null);
   }

   /**
    * Asks for the instrument's top market data for the listener (a table showing it): the access
    * waits for it until the access level handler, on the event thread, grants it and sends the
    * request; the listener is told when the access is confirmed.
    */
   public void requestTopData( jclient.record.AccessListener listener) {
      getAccess().setRequired( true);
      jutils.Log.runLater( new AccessLevelHandler( this, listener));
   }

   /** the instrument's symbol may not be traded in the session; false for no instrument */
   public static boolean isRestricted( Instrument2 instrument) {
      return instrument != null && instrument.isRestricted();
   }

   /** the credit ratings of its issuer, as its definition gives them */
   public ContractDetails getRatings() {
      return getDetails();
   }

   /** the company calendar covers it: stocks */
   public boolean isEntitled() {
      return hasCompanyData();
   }

   private transient volatile CompanyCalendarData companyCalendar;

   /** the company data of the instrument, which the instrument itself holds */
   public Instrument2 getFundamentals() {
      return this;
   }

   /** the company calendar its last calendar tick gave; none before one came */
   public CompanyCalendarData getCompanyCalendar() {
      return companyCalendar;
   }

   public void setCompanyCalendar( CompanyCalendarData companyCalendar) {
      this.companyCalendar = companyCalendar;
   }

   /** the market data permissions of the contract: its access */
   public ContractAccess getPermissions() {
      return getAccess();
   }

   /** a combination's price is a difference of its legs' prices and may be zero or below */
   public boolean allowsNegativePrices() {
      return "BAG".equals( getSecType());
   }

   private transient generictick.TickDispatcher tickDispatcher;

   /** the listeners of the instrument's generic ticks, made on first use */
   public synchronized generictick.TickDispatcher getTickDispatcher() {
      if (tickDispatcher == null) {
         tickDispatcher = new generictick.TickDispatcher();
      }
      return tickDispatcher;
   }

   /** a valid instrument: there is one, and it is valid */
   public static boolean isValid( Instrument2 instrument) {
      return instrument != null && instrument.isValid();
   }

   /** the key of a combo's market data, which a deep book window's content keeps */
   public belvalio.ComboDataKey getComboData() {
      return new belvalio.ComboDataKey( getComboSpec().getKey());
   }

   /** the session's instrument of the contract id: the first made canonical, or a new one of the id */
   public static Instrument2 forConid( int conid) {
      return forConid( conid, "");
   }

   /** the session's instrument of the contract id, or a new one of the id known by the symbol */
   public static Instrument2 forConid( int conid, String symbol) {
      for( Instrument2 known : CANONICAL.keySet()) {
         if( known.getConid() == conid) {
            return known;
         }
      }
      return canonical( new Contract( conid, symbol, "", "", "", null));
   }

   /** the listeners of the instrument's generic ticks, such as its news */
   public generictick.TickDispatcher getTickManager() {
      return getTickDispatcher();
   }

   /** the instrument's contract id and exchange, as pages save their contracts */
   public jfix.ConidExchangePair getConidExchangePair() {
      return new jfix.ConidExchangePair( this);
   }

   /** the same as getConidExchangePair */
   public jfix.ConidExchangePair getConidExchange() {
      return getConidExchangePair();
   }

   /** both stand for the same contract: equal, or both null */
   public static boolean sameInstrument( Instrument2 a, Instrument2 b) {
      return a == null ? b == null : a.equals( b);
   }

   /** an instrument the client can trade: its security type can be ordered */
   /** a contract of a type that can be traded; no instrument is not */
   public static boolean isSupported( Instrument2 instrument) {
      return instrument != null && instrument.isSupported();
   }

   /** it can be acted on: it has not expired */
   public boolean isEnabled() {
      return !isExpired();
   }

   /** the flag a position row takes from its instrument: it can be acted on */
   public boolean getFlag() {
      return isEnabled();
   }

   /** the state of its market data */
   public ContractAccess getState() {
      return getAccess();
   }

   public boolean isSupported() {
      return jfix.Contract2.isTradableType( jfix.Contract2.fromString( secType));
   }

   /** the instrument as logs show it: its string form, or "null" */
   public static String toLogString( Instrument2 instrument) {
      return String.valueOf( instrument);
   }

   /**
    * Now lies outside the contract's liquid hours of today, as far as the session knows them: its
    * extended session. False while its hours are not known.
    */
   public boolean isExtended() {
      feature.liquidhours.ScheduleSource hours = ClientContext.getInstance().getLiquidHours().getCachedUnit( this);
      if( hours == null || hours.isError()) {
         return false;
      }
      feature.liquidhours.TradingSchedule today = hours.getLiquidSchedule( 0);
      long now = System.currentTimeMillis();
      return !today.isClosed() && (now < today.getStartMillis() || now >= today.getEndMillis());
   }

   /** the label with what tells the contract from others of its symbol (an option's expiry, strike and right) */
   public String getDescription() {
      String details = getSecDef().getDetails();
      return details.length() == 0 ? getLabel() : getLabel() + " " + details;
   }

   // --- a leg of a combination: its side and ratio; what the server lets the session do with it
   private char side = '1';
   private final java.util.Set<String> capabilities = new java.util.HashSet<String>();

   /** the side as FIX codes it: '1' bought, '2' sold */
   public char getSide() {
      return side;
   }

   public void setSide( char side) {
      this.side = side;
   }

   /** what the server allows with the instrument, such as "WHATIF" (what-if orders) */
   public java.util.Set<String> getCapabilities() {
      return capabilities;
   }

   /** the key an API request of the instrument is registered under: its contract id, else its key */
   public String requestKey() {
      return getConid() > 0 ? String.valueOf( getConid()) : getKey();
   }

   /** the key of the contract's listing on the exchange: a trader groups its instruments by it */
   public String exchangeKey( String exchange) {
      return contractId + "@" + exchange;
   }

   /** the key of the contract's listing on its own exchange */
   public String groupKey() {
      return exchangeKey( exchange);
   }

   // --- for position rows (talrenex.ContractPositionRow)

   /** the contract's multiplier, as its definition gives it */
   public double multiplier() {
      return getMultiplier();
   }

   public String symbol() {
      return getSymbol();
   }

   public jmarketrules.MarketRules marketRules() {
      return getMarketRules();
   }

   public double getMultiplier() {
      return getSecDef().getMultiplier();
   }

   /** the ticker symbol */
   public String getTicker() {
      return getSymbol();
   }

   /** a contract the server knows by its id; an unqualified one is known by its symbol alone */
   public boolean isQualified() {
      return getConid() > 0;
   }

   /** the instrument's weight as a leg: its first leg's ratio for a combo, one for a single contract */
   public double getRatio() {
      return isCombo() && !getLegs().isEmpty() ? getLegs().get( 0).getRatio() : 1.0d;
   }

   /** the instruments the session holds one instance of */
   static java.util.Collection<Instrument2> getCanonicalInstruments() {
      return new java.util.ArrayList<Instrument2>( CANONICAL.values());
   }

   /** the id a chart's tooltip of the instrument carries after '#': its contract id */
   public int getTooltipId() {
      return getConid();
   }

   public boolean isIndex() {
      return "IND".equals( getSecType());
   }

   /** whether the instrument is a combo of legs; null is none */
   public static boolean isCombo( Instrument2 instrument) {
      return instrument != null && instrument.isCombo();
   }

   // --- futures: the expiry of the definition, and the legs of an EFP

   /** the expiry (yyyyMMdd) the contract was given, else that of the server's definition; null for an instrument without one */
   public String getExpiry() {
      String changed = details == null ? null : details.getExpiry();
      return changed != null ? changed : secDef == null ? null : secDef.getExpiry();
   }

   /** the day it expires, "yyyyMMdd" (or "yyyyMM" for a month); null when it has no expiry */
   public String getExpiryDate() {
      String expiry = getExpiry();
      return expiry != null && expiry.length() > 8 ? expiry.substring( 0, 8) : expiry;
   }

   /** its expiry has passed */
   public boolean isExpired() {
      String expiry = getExpiry();
      return expiry != null && expiry.length() >= 8 && Integer.parseInt( expiry.substring( 0, 8)) < obtator.jutils.DateUtils.today();
   }

   /** a listing that stands for no contract, so it is not shown */
   public boolean isHidden() {
      return !isValid();
   }

   private transient EfpInfo efpInfo;

   /** an exchange for physical: a future against its underlying */
   public boolean isEfp() {
      return efpInfo != null;
   }

   public EfpInfo getEfpInfo() {
      return efpInfo;
   }

   public void setEfpInfo( EfpInfo efpInfo) {
      this.efpInfo = efpInfo;
   }

   private transient MarketDepth depthBook;
   private transient MarketDepth combinedDepth;

   /** the instrument's market depth has been asked for */
   public synchronized boolean hasDepthBook() {
      return depthBook != null;
   }

   /** the instrument's market depth over its depth feed, made on first use */
   public synchronized MarketDepth getDepthBook() {
      if( depthBook == null) {
         depthBook = new MarketDepth( this);
      }
      return depthBook;
   }

   /** the instrument's depth combined over its exchanges, or null */
   public synchronized MarketDepth getCombinedDepth() {
      return combinedDepth;
   }

   public synchronized void setCombinedDepth( MarketDepth depth) {
      combinedDepth = depth;
   }

   /** the two legs of an EFP */
   public static class EfpInfo {
      private final Instrument2 futureLeg;
      private final Instrument2 underlying;

      public EfpInfo( Instrument2 futureLeg, Instrument2 underlying) {
         this.futureLeg = futureLeg;
         this.underlying = underlying;
      }

      public Instrument2 getFutureLeg() {
         return futureLeg;
      }

      public Instrument2 getUnderlying() {
         return underlying;
      }
   }

   /** the same contract: by contract id where the instrument has one, else as equals compares */
   public boolean matches( Instrument2 other) {
      return other != null && (contractId != 0 ? contractId == other.contractId : equals( other));
   }

   /**
    * Tells the callback of the ultimate underlying: a derivative's underlying followed down to an instrument
    * that has none; an instrument that is no derivative is its own. A derivative whose underlying is not
    * known yet is an error.
    */
   public void lookupUnderlying( trader.common.data.UnderlyingCallback callback) {
      Instrument2 instrument = this;
      while( instrument.hasUnderlying()) {
         if( instrument.getUnderlying() == null) {
            callback.onError( "no underlying known for " + instrument);
            return;
         }
         instrument = instrument.getUnderlying();
      }
      callback.onFound( instrument);
   }

   // --- bonds (BondComparator)

   /** a bond's maturity: the expiry (yyyyMMdd) of its definition; null for one without */
   public String getMaturity() {
      return getExpiry();
   }

   public jsecdef.BondInfo getBondInfo() {
      return new jsecdef.BondInfo( getMaturity());
   }

   // --- sizes (the scale size columns)

   private transient SizeSettings sizeSettings;

   /** how the instrument's sizes are shown: a combo's as a factor of its legs, the others as the total quantity */
   public synchronized SizeSettings getSizeSettings() {
      if( sizeSettings == null) {
         sizeSettings = new SizeSettings( isCombo() ? belvalio.SizeDisplayType.FACTOR_COMBO : belvalio.SizeDisplayType.TOTAL_QUANTITY);
      }
      return sizeSettings;
   }

   // --- an option's strike and trading class, from its definition
   /** Fixes the definition the instrument is described by: until the server gives one, the one made of its own fields. */
   public void normalize() {
      if( secDef == null) {
         secDef = getSecDef();
      }
   }

   public double getStrike() {
      return getSecDef().getStrike();
   }

   /** the symbol of the option class the contract trades in */
   public String getTradingClass() {
      return getSecDef().getSymbol();
   }

   /** the prices of the instrument that ticker pages show */
   public TickerData getTickerData() {
      return new TickerData( this);
   }

   /** the instrument's quote as the table shows it */
   public feature.market.MarketQuote getQuote( jtable.basic.TableView view) {
      return getTickerData().getData( view);
   }

   /** the price rules of the instrument's contract, without a rule for an instrument that is no contract; forex sizes are typed as cash */
   public jmarketrules.MarketRules getMarketRules() {
      jmarketrules.MarketRules rules = new jmarketrules.MarketRules( getContract() == null ? null : getContract().getMarketRule());
      rules.setCashQuantity( "CASH".equals( getSecType()));
      return rules;
   }

   /** refreshes what the instrument derives from its settings: its size settings are made anew */
   public synchronized void update() {
      sizeSettings = null;
   }

   // --- combos sent guaranteed or not (norrivio.attribs.NonGuaranteed): a combo may be sent
   // non-guaranteed, its legs then filling apart; on SMART the user chooses, elsewhere the route does

   /** a combo: it can be sent non-guaranteed */
   public boolean nonGuaranteedCapable() {
      return isCombo();
   }

   /** a combo routed SMART, where the user chooses whether it goes guaranteed */
   public boolean nonGuaranteedOptional() {
      return nonGuaranteedCapable() && isExchange( "SMART");
   }

   /** the user may send the combo non-guaranteed: where the choice is the user's */
   public boolean nonGuaranteedAllowed() {
      return nonGuaranteedOptional();
   }

   /** a combo's guarantee is set for each order by default */
   public boolean nonGuaranteedDefault() {
      return nonGuaranteedCapable();
   }

   /** a combo of two legs, whose legs can be worked one after another (leg-in) */
   public boolean isLegInSupported() {
      return isCombo() && getLegs().size() == 2;
   }

   /** where the instrument's orders are routed: its exchange */
   public String getDestination() {
      return getExchange();
   }

   private transient norrivio.Attributes routeAttributes;

   /** what the instrument's route supports of the order attributes; a route takes guaranteed combos unless told otherwise */
   public synchronized norrivio.Attributes getAttributes() {
      if( routeAttributes == null) {
         routeAttributes = new norrivio.Attributes();
      }
      return routeAttributes;
   }

   /** the contract is known to the server: it has a contract id */
   public boolean isResolved() {
      return contractId != 0;
   }

   private transient InstrumentLink link;

   /** the instrument's link between linked windows, made on first use */
   public synchronized InstrumentLink link() {
      if( link == null) {
         link = new InstrumentLink( this);
      }
      return link;
   }

   /** the combo's legs */
   public jalrorio.ComboLegList legs() {
      return getComboLegs();
   }

   /** a combo of legs: a spread */
   public boolean isSpread() {
      return isCombo();
   }
   /** the option series of an option or future option, which its orders are grouped by; null for others */
   public jfix.OptionKey getOptionKey() {
      if( !isOption( this)) {
         return null;
      }
      jsecdef.SecDef def = getSecDef();
      return new jfix.OptionKey( getUnder(), def.getExpiry(), def.getStrike(), def.getRight());
   }

   /** the id of the order the instrument's row stands for; null when its row is no order */
   public String getOrderId() {
      Row row = getRow();
      return row instanceof Cell ? String.valueOf( ( (Cell) row).getOrderId()) : null;
   }

   /** the order the instrument's row stands for; null when its row is no order */
   private Cell rowOrder() {
      Row row = getRow();
      return row instanceof Cell ? (Cell) row : null;
   }

   /** the row's order is not sent yet, so it may be sent for the action (a side's code) */
   public boolean canSubmit( char action) {
      Cell order = rowOrder();
      return order != null && action != 0 && order.getOrderState() == jfix.FixOrderState.NONE;
   }

   /** the row's order is pending or working, so it may be changed */
   public boolean canModify() {
      Cell order = rowOrder();
      return order != null && order.isModifiable();
   }

   /** the row's order is filled */
   public boolean isFilled() {
      Cell order = rowOrder();
      return order != null && order.getState() == jfix.FixOrderState.SUCCEEDED;
   }
}
