package jclient;

import jibtypes.OrderType;
import jibtypes.OrderTypeList;

import jmarketrules.MarketRules;

import jfix.Contract2;
import jfix.FixOrderState;

import norrivio.Attributes;

/**
 * An order row: the instrument, the order type and prices, its attributes and its state.
 * Unset prices hold Double.MAX_VALUE.
 */
public class Cell extends Row implements talrenex.OrderInfo, veldaren.ShortSaleSource, jfix.FixOrder, feature.clearing.OrderContext, feature.clearing.OrderSink {
   private Instrument2 instrument;
   private Contract2 contractType;
   private String orderTypeCode = "LMT";
   private OrderTypeList orderTypes;
   private MarketRules marketRules;
   private MarketRules rateRules;
   private final Attributes attributes = new Attributes();
   private final Presets presets = new Presets();
   private Cell parentCell;
   private FixOrderState state = FixOrderState.PENDING;
   private PriceType priceType = PriceType.PRICE;
   private double quantity;
   private double limitPrice = Double.MAX_VALUE;
   private double stopPrice = Double.MAX_VALUE;
   private double triggerPrice = Double.MAX_VALUE;
   private double auxPrice = Double.MAX_VALUE;
   private double basePrice = Double.MAX_VALUE;
   private double stopOffset;
   private double discretionaryAmt = Double.MAX_VALUE;
   private double lmtPriceOffset = Double.MAX_VALUE;
   private String priceLabel = "";
   private String priceHint = "";
   private int orderIndex;
   private boolean active;
   private boolean sell;
   private boolean attached;
   private boolean priceLinkEnabled;
   private boolean limitPriceFixed;
   private boolean fixedDestination;
   private Algo algo;

   public Cell( Contract contract) {
      super( contract);
      this.instrument = contract;
   }

   /** a copy of the order, for working out defaults without touching it */
   public Cell( Cell other) {
      super( other.getContract());
      instrument = other.instrument;
      contractType = other.contractType;
      orderTypeCode = other.orderTypeCode;
      orderTypes = other.orderTypes;
      marketRules = other.marketRules;
      rateRules = other.rateRules;
      attributes.putAll( other.attributes);
      parentCell = other.parentCell;
      state = other.state;
      priceType = other.priceType;
      quantity = other.quantity;
      limitPrice = other.limitPrice;
      stopPrice = other.stopPrice;
      triggerPrice = other.triggerPrice;
      auxPrice = other.auxPrice;
      basePrice = other.basePrice;
      stopOffset = other.stopOffset;
      discretionaryAmt = other.discretionaryAmt;
      lmtPriceOffset = other.lmtPriceOffset;
      priceLabel = other.priceLabel;
      priceHint = other.priceHint;
      orderIndex = other.orderIndex;
      active = other.active;
      sell = other.sell;
      action = other.action;
      attached = other.attached;
      priceLinkEnabled = other.priceLinkEnabled;
      limitPriceFixed = other.limitPriceFixed;
      fixedDestination = other.fixedDestination;
      timeInForce = other.timeInForce;
      customerAccount = other.customerAccount;
      goodTillDate = other.goodTillDate;
      source = other.source;
      accountSpec = other.accountSpec;
      clearing = other.clearing;
   }

   public Instrument2 getInstrument() {
      return instrument;
   }

   public Contract2 getContractType() {
      return contractType;
   }

   public void setContractType( Contract2 type) {
      contractType = type;
   }

   // --- order type

   public OrderType getOrderType() {
      return OrderType.fromCode( orderTypeCode);
   }

   public void setOrderTypeCode( String code) {
      orderTypeCode = code;
   }

   public OrderTypeList getOrderTypes() {
      return orderTypes;
   }

   public void setOrderTypes( OrderTypeList types) {
      orderTypes = types;
   }

   public MarketRules getMarketRules() {
      return marketRules;
   }

   public void setMarketRules( MarketRules rules) {
      marketRules = rules;
   }

   /** the rules for prices given as a rate; the price rules when there are none */
   public MarketRules getRateRules() {
      return rateRules != null ? rateRules : marketRules;
   }

   public boolean isRateOrder() {
      return instrument != null && instrument.isRateQuoted();
   }

   public PriceType getPriceType() {
      return priceType;
   }

   public void setPriceType( PriceType type) {
      priceType = type;
   }

   // --- prices

   public double getQuantity() {
      return quantity;
   }

   public void setQuantity( double value) {
      quantity = value;
   }

   /** the order's size in whole units; Integer.MAX_VALUE while it has none */
   static int getCurrentSize( Cell cell) {
      return cell.quantity >= Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) cell.quantity;
   }

   public void applySize( int size) {
      setQuantity( size);
   }

   public double getLimitPrice() {
      return limitPrice;
   }

   public void setLimitPrice( double value) {
      limitPrice = value;
   }

   public double getStopPrice() {
      return stopPrice;
   }

   public void setStopPrice( double value) {
      stopPrice = value;
   }

   public double getTriggerPrice() {
      return triggerPrice;
   }

   public void setTriggerPrice( double value) {
      triggerPrice = value;
   }

   public double getAuxPrice() {
      return auxPrice;
   }

   public void setAuxPrice( double value) {
      auxPrice = value;
   }

   /** the aux price if the order type uses one, else Double.MAX_VALUE */
   public double getAuxValue( OrderType type) {
      return type.isAuxPriceRequired() ? auxPrice : Double.MAX_VALUE;
   }

   public String getAuxText( OrderType type) {
      double value = getAuxValue( type);
      if( value == Double.MAX_VALUE) {
         return "";
      }
      return marketRules != null ? marketRules.format( value, this) : String.valueOf( value);
   }

   /** the contract's price increments, which the order's prices keep to */
   public jmarketrules.MarketRule getMarketRule() {
      return getContract().getMarketRule();
   }

   /** the stop price as the order's prices are written; empty while none is set */
   public String getStopPriceString() {
      if( stopPrice == Double.MAX_VALUE) {
         return "";
      }
      return getPriceFormatter().format( stopPrice, this);
   }

   /** the trailing amount, a percent of the price, as typed; empty while none is set */
   public String getTrailingPercentText() {
      return auxPrice == Double.MAX_VALUE ? "" : jutils.Log.toText( Double.valueOf( auxPrice)) + "%";
   }

   /** sent to the server: no longer only on the page */
   public boolean isSubmitted() {
      return state != FixOrderState.PENDING && state != FixOrderState.NONE;
   }

   /** the market price a trailing order trails: the contract's last price */
   public double getReferencePrice() {
      return getInstrument().getMarketData().getLastPrice();
   }

   private final AuxData auxData = new AuxData();

   /** how the order's prices follow another order's: the offset of its limit and the parent's price */
   public AuxData getAuxData() {
      return auxData;
   }

   /** the prices an order takes from another: the limit offset from its stop, the price of its parent while it follows it */
   public static class AuxData {
      private double offset = Double.MAX_VALUE;
      private double parentPrice = Double.MAX_VALUE;
      private boolean active;

      public double getOffset() {
         return offset;
      }

      public void setOffset( double offset) {
         this.offset = offset;
      }

      /** the order follows its parent's price */
      public boolean isActive() {
         return active;
      }

      public void setActive( boolean active) {
         this.active = active;
      }

      public double getParentPrice() {
         return parentPrice;
      }

      public void setParentPrice( double parentPrice) {
         this.parentPrice = parentPrice;
      }
   }

   public double getBasePrice() {
      return basePrice;
   }

   public void setBasePrice( double value) {
      basePrice = value;
   }

   public double getStopOffset() {
      return stopOffset;
   }

   public void setStopOffset( double value) {
      stopOffset = value;
   }

   public void setDiscretionaryAmt( double value) {
      discretionaryAmt = value;
   }

   public double getDiscretionaryAmt() {
      return discretionaryAmt;
   }

   public void setLmtPriceOffset( double offset) {
      lmtPriceOffset = offset;
   }

   public double getLmtPriceOffset() {
      return lmtPriceOffset;
   }

   /** the offset as the market rule formats it; empty when unset */
   public String getLmtPriceOffsetText() {
      if( lmtPriceOffset == Double.MAX_VALUE) {
         return "";
      }
      return marketRules != null ? marketRules.format( lmtPriceOffset, this) : String.valueOf( lmtPriceOffset);
   }

   public String getPriceLabel() {
      return priceLabel;
   }

   public String getPriceHint() {
      return priceHint;
   }

   public void setPriceText( String label, String hint) {
      priceLabel = label;
      priceHint = hint;
   }

   public boolean isPriceLinkEnabled() {
      return priceLinkEnabled;
   }

   public void setPriceLinkEnabled( boolean value) {
      priceLinkEnabled = value;
   }

   public boolean isLimitPriceFixed() {
      return limitPriceFixed;
   }

   public void setLimitPriceFixed( boolean value) {
      limitPriceFixed = value;
   }

   // --- attributes

   public Attributes getAttributes() {
      return attributes;
   }

   /** takes the collected attributes when they fit the order; false if one does not */
   public boolean validateAttributes( Attributes collected) {
      if( collected == null) {
         return false;
      }
      attributes.putAll( collected);
      return true;
   }

   /** sets an attribute from its text, read with the given rules */
   public void setAttribute( Class kind, String text, MarketRules rules) {
      norrivio.Attribute attribute = attributes.getAttribute( kind);
      if( attribute != null) {
         attributes.put( attribute, text == null || text.length() == 0 ? null : text);
      }
   }

   public boolean hasFixedDestination( Attributes attribs) {
      return fixedDestination;
   }

   public void setFixedDestination( boolean value) {
      fixedDestination = value;
   }

   public Presets getPresets() {
      return presets;
   }

   public void setOrderIndex( int index) {
      orderIndex = index;
   }

   public int getOrderIndex() {
      return orderIndex;
   }

   // --- state

   public FixOrderState getState() {
      return state;
   }

   /** the order's state; NONE before the server reported one */
   public FixOrderState getOrderState() {
      return state == null ? FixOrderState.NONE : state;
   }

   private char monetaryValueType = '1';

   /** how a monetary order is sized: '1' by its value alone, '2' in shares worked out from its value */
   public char getMonetaryValueType() {
      return monetaryValueType;
   }

   public void setMonetaryValueType( char type) {
      monetaryValueType = type;
   }

   public void setState( FixOrderState value) {
      state = value;
      notifyWatchers();
   }

   public boolean isSell() {
      return sell;
   }

   public void setSell( boolean value) {
      sell = value;
   }

   public boolean isActive() {
      return active;
   }

   public void setActive( boolean value) {
      active = value;
   }

   /** orders not sent yet (NONE, as a page's Buy and Sell make them), pending and working ones can be changed; filled or cancelled ones cannot */
   public boolean isModifiable() {
      return state == FixOrderState.NONE || state == FixOrderState.PENDING || active;
   }

   public boolean isAttachedOrder() {
      return attached;
   }

   public void setAttached( Cell parent) {
      parentCell = parent;
      attached = parent != null;
   }

   public Cell getParentCell() {
      return parentCell;
   }

   public boolean isChildOrder() {
      return parentCell != null;
   }

   /** whether the order hangs under a parent order */
   public boolean hasRoot() {
      return parentCell != null;
   }

   /** the top order of its parent chain; the order itself when it has no parent */
   public Cell getRoot() {
      Cell root = this;
      while( root.parentCell != null && root.parentCell != this) {
         root = root.parentCell;
      }
      return root;
   }

   private int fillCount;
   private boolean flagged;
   private boolean conditional;
   private int transmitDelay = Integer.MAX_VALUE;

   /** filled, cancelled or rejected: the order works no more */
   public boolean isFinished() {
      return state == FixOrderState.SUCCEEDED || state == FixOrderState.CANCELLED || state == FixOrderState.REJECTED;
   }

   /** how many executions the order has had */
   public int getFillCount() {
      return fillCount;
   }

   public void setFillCount( int count) {
      fillCount = count;
   }

   /** whether the user flagged the order */
   public boolean isFlagged() {
      return flagged;
   }

   public void setFlagged( boolean value) {
      flagged = value;
   }

   /** whether the order is one of an OCA group, which cancels the others when it fills */
   public boolean isLinked() {
      return attributes.getValue( norrivio.attribs.OcaGroup.class) != null;
   }

   /** whether an algorithm works the order */
   public boolean isManaged() {
      return algo != null;
   }

   /** whether the order waits for conditions before it works */
   public boolean isConditional() {
      return conditional;
   }

   public void setConditional( boolean value) {
      conditional = value;
   }

   private boolean locked;

   /** whether the order is locked against changes, as while a change of it is on its way */
   public boolean isLocked() {
      return locked;
   }

   public void setLocked( boolean value) {
      locked = value;
   }

   private double oldPrice = Double.MAX_VALUE;

   /** whether the order was modified and reports the price it had before; unset is Double.MAX_VALUE */
   public boolean hasOldPrice() {
      return oldPrice != Double.MAX_VALUE;
   }

   public void setOldPrice( double price) {
      oldPrice = price;
   }

   /** the delay before the order is transmitted; Integer.MAX_VALUE while it is held back */
   public int getTransmitDelay() {
      return transmitDelay;
   }

   public void setTransmitDelay( int delay) {
      transmitDelay = delay;
   }

   private long groupId;

   /** the id of the group the order was sent in, which its members without a parent share */
   public long getGroupId() {
      return groupId;
   }

   public void setGroupId( long id) {
      groupId = id;
   }

   /** the order was sent in a group */
   public boolean isGrouped() {
      return groupId != 0;
   }

   /** the text of the order's cancel button: what cancelling it does now, in full or abbreviated; empty for an order that does not work */
   public String getActionText( boolean full) {
      if( isCancelling()) {
         return full ? ji18n.Language.get( "Cancelling") : "...";
      }
      if( !getState().isActive()) {
         return "";
      }
      return full ? ji18n.Language.get( "Cancel") : "X";
   }

   public Algo getAlgo() {
      return algo;
   }

   public void setAlgo( Algo value) {
      algo = value;
   }

   private int limitValue;

   /** the whole-number limit the order's algorithm works within; 0 for none */
   public int limitValue() {
      return limitValue;
   }

   public void setLimitValue( int value) {
      limitValue = value;
   }

   /** how many orders stand above this one in its parent chain */
   public int size() {
      int size = 0;
      for( Cell c = this; c.parentCell != null && c.parentCell != this; c = c.parentCell) {
         size++;
      }
      return size;
   }

   /** the order the given number of steps up the parent chain: 0 this one, size() the root */
   public Cell orderAt( int index) {
      Cell c = this;
      for( int i = 0; i < index; i++) {
         c = c.parentCell;
      }
      return c;
   }

   /** the order as its clearing and account are read */
   public feature.clearing.OrderContext orderContext() {
      return this;
   }

   /** the algorithm that works the order: its strategy name and parameters */
   public static class Algo {
      private boolean running;
      private String strategy;
      private java.util.Map<String, String> params = java.util.Collections.emptyMap();

      public boolean isRunning() {
         return running;
      }

      public void setRunning( boolean value) {
         running = value;
      }

      public String getStrategy() {
         return strategy;
      }

      public java.util.Map<String, String> getParams() {
         return params;
      }

      public void setStrategy( String name, java.util.Map<String, String> values) {
         strategy = name;
         params = values;
      }
   }

   /** the preset values the order was created with */
   public static class Presets {
      private belvalio.OdPrimaryOrder primaryOrder = new belvalio.OdPrimaryOrder();

      public belvalio.OdPrimaryOrder getPrimaryOrder() {
         return primaryOrder;
      }

      public void setPrimaryOrder( belvalio.OdPrimaryOrder order) {
         primaryOrder = order;
      }
   }

   /** whether the order can be a scale order, whose components are limit orders */
   public boolean isScaleSupported() {
      OrderType type = getOrderType();
      return type != null && type.hasLimitPrice();
   }

   public norrivio.Attributes attributes() {
      return getAttributes();
   }

   /** the order was made by a simulation; modified, it has changes not yet sent */
   private boolean simulated;
   private boolean modified;

   public boolean isSimulated() {
      return simulated;
   }

   public void setSimulated( boolean value) {
      simulated = value;
   }

   public boolean isModified() {
      return modified;
   }

   /** the store of the order's edited values: the order itself */
   public Cell getStore() {
      return this;
   }

   /** Takes the edited values: the order is modified, and its watchers show them. */
   public void commit() {
      setModified( true);
      refresh();
   }

   private String ownerId;

   /** the id of the trading tool that placed the order; null for an order the user entered */
   public String getOwnerId() {
      return ownerId;
   }

   public void setOwnerId( String ownerId) {
      this.ownerId = ownerId;
   }

   public void setModified( boolean value) {
      modified = value;
   }

   /** Transmits the order as the user's; its changes are then sent. */
   public void submit() {
      ClientContext.getInstance().getOrderMonitor().placeOrder( this, trader.order.OrderSource.USER);
      modified = false;
   }

   /** the order's quote at the exchange (tag 198); null when it has none */
   private String quote;

   public Cell quoteHandler() {
      return this;
   }

   /** The order's quote at the exchange, such as "NYSE:0005326c.00017ff9.58dfeac4[1]=1@26.18(0)"; "NONE" clears it. */
   public void setQuote( String text) {
      quote = "NONE".equalsIgnoreCase( text) ? null : text;
   }

   public String getQuote() {
      return quote;
   }

   private String submitter;

   /** the user who submitted the order, as the order's status names them */
   public String getSubmitter() {
      return submitter;
   }

   public void setSubmitter( String submitter) {
      this.submitter = submitter;
   }

   /** the account of the order by its instrument's account code; the session's default when it names none */
   public jfix.Account getAccount() {
      String code = instrument == null ? null : instrument.getAccount();
      ClientContext client = ClientContext.getInstance();
      return code == null || code.length() == 0 ? client.getDefaultAccount() : client.getAccountManager().getAccount( code);
   }

   /** the text that names the order in messages: its instrument's label */
   public String getName() {
      return instrument == null ? "" : instrument.getLabel();
   }

   private final OrderInfo orderInfo = new OrderInfo();

   public OrderInfo getOrderInfo() {
      return orderInfo;
   }

   /** what the order carries for reporting: the comma-separated ids of the groups it belongs to */
   public static class OrderInfo {
      private String groupIds;

      public String getGroupIds() {
         return groupIds;
      }

      public void setGroupIds( String ids) {
         groupIds = ids;
      }
   }

   private final java.util.List<java.util.Observer> watchers = new java.util.concurrent.CopyOnWriteArrayList<java.util.Observer>();

   /** The side as FIX codes it: '1' buy, '2' sell. */
   public char getSide() {
      return isSell() ? '2' : '1';
   }

   /** sent and not yet filled, cancelled or rejected: the order works at its exchange */
   public boolean isWorking() {
      return state == FixOrderState.NEW || state == FixOrderState.ACCEPTED;
   }

   /** working, or, when asked, not sent yet */
   public boolean isWorking( boolean includeUnsent) {
      return isWorking() || includeUnsent && state == FixOrderState.PENDING;
   }

   /** not sent yet */
   public boolean isPending() {
      return state == FixOrderState.PENDING;
   }

   /** a cancel was sent and the server has not confirmed it yet */
   public boolean isCancelPending() {
      return isCancelling();
   }

   /** The observer is told of each change of the order, with the order as the argument. */
   public void watch( java.util.Observer observer) {
      watchers.add( observer);
   }

   public void unwatch( java.util.Observer observer) {
      watchers.remove( observer);
   }

   private void notifyWatchers() {
      for( java.util.Observer observer : watchers) {
         observer.update( null, this);
      }
   }

   // what the trading hours requestor reads of a cell: its contract's details, underlying and kind

   public ContractDetails getDetails() {
      return getContract().getDetails();
   }

   /** the cell of the contract's underlying, or null when the contract has none */
   public Cell getUnderlying() {
      Instrument2 underlying = getContract().getUnderlying();
      return underlying instanceof Contract ? new Cell( (Contract) underlying) : null;
   }

   public boolean isValid() {
      return getContract() != null && getContract().isValid();
   }

   /** the contract is past its last trading day (the expiry of its definition) */
   public boolean isExpired() {
      return getContract() != null && getContract().isExpired();
   }

   /** a contract priced off an underlying: options, futures and warrants */
   public boolean isDerived() {
      return getContract().hasUnderlying();
   }

   public jibtypes.InstrumentKind getKind() {
      return jibtypes.InstrumentKind.of( getContract().getKind());
   }

   /** the key of the order's contract, which its contract's services are subscribed under */
   public String key() {
      return getInstrument().requestKey();
   }

   /** the market whose hours the cell trades in: its contract's exchange */
   public String getMarketKey() {
      return getContract().getExchange();
   }

   private long receiptTime;

   /** when the server's acknowledgment of the order came, in milliseconds; 0 before */
   public long getReceiptTime() {
      return receiptTime;
   }

   /** when the order was filled, in milliseconds; 0 before */
   private long execTime;

   public void setExecTime( long time) {
      execTime = time;
   }

   public long getExecTime() {
      return execTime;
   }

   /** the time of the fill as the server writes times; null before a fill */
   public String getExecTimeText() {
      return execTime == 0 ? null : new jutils.DateTime( execTime).format();
   }

   /** the time the server acknowledged the order, as the server writes times; null before */
   public String getOrderTimeText() {
      return receiptTime == 0 ? null : new jutils.DateTime( receiptTime).format();
   }

   /** the quantity filled: all of it once the order is filled, negative for a sell */
   public int getFilledQuantity() {
      int filled = state == jfix.FixOrderState.SUCCEEDED && jutils.Log.isValidValue( getQuantity()) ? (int) getQuantity() : 0;
      return isSell() ? -filled : filled;
   }

   public double getTotalQuantity() {
      return getQuantity();
   }

   public int getContractId() {
      return getConid();
   }

   public boolean isCombo() {
      return instrument != null && instrument.isCombo();
   }

   public void setReceiptTime( long time) {
      receiptTime = time;
   }

   /** the order's time stamp, labelled with its name: when the server acknowledged it */
   public solleza.update.LabeledTimestamp getData() {
      return new solleza.update.LabeledTimestamp() {
         public String getLabel() {
            return getName();
         }

         public long getTimestamp() {
            return receiptTime;
         }
      };
   }

   /** the time other orders are matched against, as sent together with this one: its acknowledgment time */
   public long getReferenceTime() {
      return receiptTime;
   }

   // --- the transmit button of the order row

   /** An order can be sent once it names an instrument and a quantity. */
   public boolean canTransmit() {
      return instrument != null && instrument != Instrument2.EMPTY && quantity > 0;
   }

   /** The transmit button's text: the full word, or its first letter in abbreviated tables or where it is not full; none once the order is sent. */
   public String getLabel( boolean abbreviated, boolean full) {
      if( state != FixOrderState.NONE) {
         return "";
      }
      String text = trader.common.tag.DefaultLocationTag.TRANSMIT.getText();
      return abbreviated || !full ? text.substring( 0, 1) : text;
   }

   /** The transmit button is drawn active while the order waits to be sent. */
   public boolean isHighlighted( boolean abbreviated) {
      return getLabel( abbreviated, true).length() > 0;
   }

   // --- what an order ticket reads of the row it is given

   /** an order the server has taken in (sent, working or done); one not yet sent is unresolved */
   public boolean isResolved() {
      return state != null && state != FixOrderState.NONE;
   }

   /** the id of the order's contract; 0 for none */
   public int getConid() {
      return instrument == null ? 0 : instrument.getConid();
   }

   /** whether the row stands for a contract */
   public boolean hasContract() {
      return getContract() != null;
   }

   /** Tells the order's watchers that what it shows has changed. */
   public void refresh() {
      notifyWatchers();
   }

   // --- an order made by a program's own request (an option exercise, a what-if check): its source, action, account and allocation
   private trader.order.OrderSource source = trader.order.OrderSource.USER;
   private char action;
   private int exerciseOrLapseId;
   private boolean whatIf;
   private jalrotor.defaults.AccountSpec accountSpec;
   private jfa.profiles.AllocationProfile allocationProfile;
   private norrivio.attribs.Clearing clearing;
   private final OrderAttributes orderAttributes = new OrderAttributes();
   private final AllocationSettings allocationSettings = new AllocationSettings();

   public Cell( Instrument2 instrument, trader.order.OrderSource source) {
      this.instrument = instrument;
      this.source = source;
   }

   /** The action as FIX codes it: '1' buy, '2' sell, jibtypes.OrderAction.EXERCISE an exercise or lapse. */
   public void setAction( char action) {
      this.action = action;
      setSell( action == '2');
   }

   public char getAction() {
      return action == 0 ? getSide() : action;
   }

   public void setPrice( double price) {
      setLimitPrice( price);
   }

   public int conid() {
      return getConid();
   }

   /** the instrument the order is for */
   public Instrument2 contract() {
      return getInstrument();
   }

   public double quantity() {
      return getQuantity();
   }

   public char side() {
      return getSide();
   }

   public jalrotor.defaults.AccountSpec accountSpec() {
      return getAccountSpec();
   }

   /** the code of the order's account; null when the session knows none */
   public String account() {
      jfix.Account account = getAccount();
      return account == null ? null : account.getCode();
   }

   /** the order still works at the server */
   public boolean isOpen() {
      return getState() != null && getState().isOpen();
   }

   /** the quantity still to be filled: all of an open order's, none of one done */
   public double getPendingQuantity() {
      return isOpen() ? getQuantity() : 0;
   }

   public int orderId() {
      return getOrderId();
   }

   private feature.evrule.EconomicValueRule rule;

   /** the economic value rule the order's values are figured by; null for none */
   public feature.evrule.EconomicValueRule getRule() {
      return rule;
   }

   public void setRule( feature.evrule.EconomicValueRule rule) {
      this.rule = rule;
   }

   public double getPrice() {
      return getLimitPrice();
   }

   /** the id the server knows the order by: its order index */
   public int getOrderId() {
      return getOrderIndex();
   }

   /** the order as an order reference: a new order not yet known by a server id */
   public OrderRef getOrderRef() {
      return new OrderRef( this);
   }


   private String customerAccount;

   /** the customer account the order is entered for; null for none */
   public String getCustomerAccount() {
      return customerAccount;
   }

   public void setCustomerAccount( String account) {
      customerAccount = account;
   }

   private String timeInForce = "DAY";
   private String goodTillDate;

   /** how long the order works: DAY (the default), GTC, OPG, IOC, or GTD till its good-till date */
   public String getTimeInForce() {
      return timeInForce;
   }

   public void setTimeInForce( String tif) {
      timeInForce = tif;
   }

   /** the day (yyyyMMdd) an order good till a date works till; null for none */
   public String getGoodTillDate() {
      return goodTillDate;
   }

   public void setGoodTillDate( String date) {
      goodTillDate = date;
   }

   
   /** Forgets the order's executions: no fills and no fill price. */
   public void resetFills() {
      setFillCount( 0);
      setFillPrice( Double.MAX_VALUE);
   }

   /** the order type as FIX codes it (jibtypes.OrderTypes): '2' limit, else market */
   public void setOrderType( char code) {
      setOrderTypeCode( code == jibtypes.OrderTypes.LIMIT ? "LMT" : "MKT");
   }

   /** 1 to exercise the options, 2 to let them lapse; 0 for an order that is neither */
   public int getExerciseOrLapseId() {
      return exerciseOrLapseId;
   }

   public void setExerciseOrLapseId( int id) {
      exerciseOrLapseId = id;
   }

   public boolean isWhatIf() {
      return whatIf;
   }

   public void setWhatIf( boolean whatIf) {
      this.whatIf = whatIf;
   }

   /** Sends the order to the server, as from its source. */
   public void transmit() {
      ClientContext.getInstance().getOrderManager().placeOrder( this, source);
   }

   /** the key of the order's instrument (a combination's legs for a combo) */
   public String getComboKey() {
      return instrument == null ? null : instrument.getKey();
   }

   public String getDisplayName() {
      return getName();
   }

   public void removeObserver( java.util.Observer observer) {
      unwatch( observer);
   }

   private static final java.util.concurrent.atomic.AtomicLong KEYS = new java.util.concurrent.atomic.AtomicLong();
   private final String key = "order:" + KEYS.incrementAndGet();

   /** the order's own key, under which the session's account manager holds the account it is allocated to */
   @Override
   public String getKey() {
      return key;
   }

   /** the account the order was given; null for its instrument's */
   public jalrotor.defaults.AccountSpec getAccountSpec() {
      return accountSpec;
   }

   public void setAccount( jalrotor.defaults.AccountSpec account) {
      accountSpec = account;
   }

   /** Gives the order the typed account, or group of accounts. */
   public void setAccount( String account) {
      accountSpec = new jalrotor.defaults.AccountSpec( account);
   }

   /** the account the order was given, with its model, as text; null for none */
   public String getAccountText() {
      return accountSpec == null ? null : accountSpec.getName();
   }

   /** the name the session shows for the order's account; null for none */
   public String getAccountToolTip() {
      return accountSpec == null ? null : ClientContext.getInstance().getAccountManager().getDisplayName( accountSpec.getName());
   }

   public AllocationSettings getAllocation() {
      return allocationSettings;
   }

   public AllocationSettings getAllocationInfo() {
      return allocationSettings;
   }

   /** the account the order is allocated from: the one it was given, else the session's */
   public String getAllocationAccount() {
      return accountSpec != null ? accountSpec.getName() : account();
   }

   /** the profile or group the order is allocated by, with its allocation method; null for none */
   public String getAllocationTooltip() {
      String description = allocationSettings.getDescription();
      String method = allocationSettings.getAllocationMethod();
      return description == null || method == null ? description : description + " (" + method + ")";
   }

   public jfa.profiles.AllocationProfile getAllocationProfile() {
      return allocationProfile;
   }

   public void setAllocationProfile( jfa.profiles.AllocationProfile profile) {
      allocationProfile = profile;
   }

   public norrivio.attribs.Clearing getClearing() {
      return clearing;
   }

   public void setClearing( norrivio.attribs.Clearing clearing) {
      this.clearing = clearing;
   }

   public OrderAttributes getOrderAttributes() {
      return orderAttributes;
   }

   public AllocationSettings getAllocationSettings() {
      return allocationSettings;
   }

   /** what the order carries besides its prices: the advisor's user it is for, and its trading hours (0 regular only) */
   public static class OrderAttributes {
      private String username;
      private int tradingHours;

      public String getUsername() {
         return username;
      }

      public void setUsername( String username) {
         this.username = username;
      }

      public int getTradingHours() {
         return tradingHours;
      }

      public void setTradingHours( int tradingHours) {
         this.tradingHours = tradingHours;
      }
   }

   /** how an advisor's order is allocated: by a named profile, or to one account */
   public static class AllocationSettings {
      private String profileName;
      private String allocationMethod;
      private jalrotor.defaults.AccountSpec account;

      public String getProfileName() {
         return profileName;
      }

      public void setProfileName( String name) {
         profileName = name;
      }

      public void setAllocationMethod( String method) {
         allocationMethod = method;
      }

      /** how the quantity is split among the accounts (the FA allocation method); null for the default */
      public String getAllocationMethod() {
         return allocationMethod;
      }

      private jfa.profiles.AllocationProfile profile;

      public String getProfile() {
         return profileName;
      }

      /** Allocates the order by the named profile, in place of a group. */
      public void setProfile( String name) {
         profileName = name;
         account = null;
      }

      public void setProfileAllocation( jfa.profiles.AllocationProfile profile) {
         this.profile = profile;
      }

      public jfa.profiles.AllocationProfile getProfileAllocation() {
         return profile;
      }

      /** Allocates the order among the accounts of the group, in place of a profile. */
      public void setGroup( String group) {
         account = new jalrotor.defaults.AccountSpec( group);
         profileName = null;
         profile = null;
      }

      /** the profile or group the order is allocated by; null for none */
      public String getDescription() {
         return profileName != null ? profileName : account != null ? account.getName() : null;
      }

      /** allocated to one account: there is nothing left to split */
      public boolean isFinal() {
         return profileName == null && account != null && account.isValid();
      }

      public jalrotor.defaults.AccountSpec getAccount() {
         return account;
      }

      public void setAccount( jalrotor.defaults.AccountSpec account) {
         this.account = account;
      }

      /** The order is allocated no more. */
      public void reset() {
         clear();
      }

      public void clear() {
         profileName = null;
         allocationMethod = null;
         account = null;
         profile = null;
      }
   }

   /** the session portfolio's position in the order's contract; PortfolioPosition.NONE, a flat one, when it holds none */
   public portfolio.core.PortfolioPosition getPosition() {
      portfolio.core.PortfolioPosition position = ClientContext.getInstance().getPortfolio().getPosition( getConid());
      return position != null ? position : portfolio.core.PortfolioPosition.NONE;
   }

   /** the price the server filled the order at (31 of its fill report); Double.MAX_VALUE before a fill */
   private double fillPrice = Double.MAX_VALUE;

   public double getFillPrice() {
      return fillPrice;
   }

   public void setFillPrice( double price) {
      fillPrice = price;
   }

   /** an order that can no longer be changed: filled, cancelled or rejected */
   public boolean isReadOnly() {
      return !isModifiable();
   }

   /** the order's size, Integer.MAX_VALUE while none is set */
   public int getOrderSize() {
      double quantity = getQuantity();
      return jutils.Log.isValidValue( quantity) ? (int) quantity : Integer.MAX_VALUE;
   }

   public double getOrderPrice() {
      return getLimitPrice();
   }

   public MarketData getMarketData() {
      return getInstrument().getMarketData();
   }

   public PriceRule getPriceRule() {
      return PriceRule.BOND;
   }

   /** the rules the cell's prices are read and written with: its own, else its contract's market rule */
   public MarketRules getPriceFormatter() {
      return getMarketRules() != null ? getMarketRules() : new MarketRules( getInstrument().getContract().getMarketRule());
   }

   // --- the trading tool (such as a yield optimizer tab) that made the order; NONE for the user's own
   private long tradingToolId = norrivio.attribs.TradingToolId.NONE;

   /** the order of the row: the cell is one */
   public Cell getOrder() {
      return this;
   }

   public long getTradingToolId() {
      return tradingToolId;
   }

   public void setTradingToolId( long id) {
      tradingToolId = id;
   }
   /** the scale columns: no profit offset is shown where the order cannot scale */
   public boolean isProfitOffsetHidden() {
      return !isScaleSupported();
   }

   /** an attached order's offset follows its parent, so it may not be typed beside an aux price */
   public boolean isProfitOffsetRestricted() {
      return isAttachedOrder();
   }

   /** whether the order's type takes an aux price */
   public boolean hasAuxiliaryPrice() {
      OrderType type = getOrderType();
      return type != null && type.isAuxPriceRequired();
   }

   /** the context the order belongs to */
   public ClientContext getContext() {
      return ClientContext.getInstance();
   }

   /** the rules a typed attribute value is read with (setAttributeValue) */
   public MarketRules getValueSource() {
      return getMarketRules() != null ? getMarketRules() : new MarketRules( getContract().getMarketRule());
   }

   /** stores a whole value, such as a size, for the order's attribute of that kind */
   public void setAttributeValue( Class kind, int value) {
      attributes.put( descriptorOf( kind), Integer.valueOf( value));
   }

   /** stores the typed text for the attribute of that kind; empty text clears it */
   public void setAttributeValue( Class kind, String text, MarketRules rules) {
      attributes.put( descriptorOf( kind), text == null || text.length() == 0 ? null : text);
   }

   /** the order's attribute of that kind, or a new one where the order holds none yet */
   private norrivio.Attribute descriptorOf( Class kind) {
      norrivio.Attribute attribute = attributes.getAttribute( kind);
      if( attribute != null) {
         return attribute;
      }
      try {
         return (norrivio.Attribute) kind.getDeclaredConstructor().newInstance();
      } catch( ReflectiveOperationException e) {
         throw new IllegalArgumentException( kind.getName(), e);
      }
   }

   // --- the side column: the order's side, short sale locate, reversal of the position

   private ShortSaleSlot shortSaleSlot;
   private boolean reverseSelected;

   /** Sets the side as FIX codes it ('1' buy, '2' sell, '5' short, '6' short exempt); '0' leaves the order without a side. */
   public void setSide( char side) {
      action = side == jfix.SideCodes.NONE ? 0 : side;
      setSell( side != jfix.SideCodes.BUY && side != jfix.SideCodes.NONE);
   }

   /** the side as the side column writes it, as a stock loan order names it where it is one */
   public String getSideText() {
      norrivio.attribs.slb.SLBOrderTypeEnum slb = getAttributes().getSlbOrderType();
      return slb != null ? slb.getSideText( getAction()) : jfix.SideCodes.toText( getAction());
   }

   /** the exchange the order is routed to */
   public String getExchange() {
      return getContract() == null ? null : getContract().getExchange();
   }

   /** where the shares of the short sale are located; null for an order that is no short sale */
   public ShortSaleSlot getShortSaleSlot() {
      return shortSaleSlot;
   }

   public void setShortSaleSlot( ShortSaleSlot slot) {
      shortSaleSlot = slot;
   }

   /** an attached order is linked to the order it hangs under */
   public boolean hasLinkedOrder() {
      return parentCell != null;
   }

   public Cell getLinkedOrder() {
      return parentCell;
   }

   /** a stock order may be made a stock loan order */
   public boolean isSlbEligible() {
      return getContract() != null && "STK".equals( getContract().getSecType());
   }

   /** Asks the order's watchers to show its value in the column of the id again. */
   public void requestUpdate( int columnId) {
      notifyWatchers();
   }

   /** Tells the order's watchers that its side changed. */
   public void fireSideChanged() {
      notifyWatchers();
   }

   /** the position the order may reverse: the session's non-flat position in its contract; null without one */
   public portfolio.core.PortfolioPosition getReversal() {
      portfolio.core.PortfolioPosition position = getPosition();
      return position == null || position.isFlat() ? null : position;
   }

   /** whether the order is to reverse its position (the ticket's reverse button) */
   public boolean isReverseSelected() {
      return reverseSelected;
   }

   public void setReverseSelected( boolean selected) {
      reverseSelected = selected;
   }

   // --- combos sent guaranteed or not (norrivio.attribs.NonGuaranteed)

   /** the order's instrument is a combo, which can go non-guaranteed */
   public boolean canBeNonGuaranteed() {
      return instrument != null && instrument.nonGuaranteedCapable();
   }

   /** the combo's route, not the user, decides whether it goes guaranteed: a combo not routed SMART */
   public boolean isForced() {
      return canBeNonGuaranteed() && !instrument.nonGuaranteedOptional();
   }

   // --- orders sent not held (norrivio.attribs.NotHeld): the broker working them chooses time and price

   /** an order the broker works for the user goes not held */
   public boolean requiresNotHeld() {
      return attributes.isWorkThisOrder();
   }

   /** stock and option orders may go not held */
   public boolean supportsNotHeld() {
      return instrument != null && ( "STK".equals( instrument.getSecType()) || "OPT".equals( instrument.getSecType()));
   }

   /** a sent order that went not held shows the choice whatever its route allows now */
   public boolean showsNotHeld() {
      return getState() != FixOrderState.PENDING && Boolean.TRUE.equals( attributes.getValue( norrivio.attribs.NotHeld.class));
   }

   /** the instrument the order is routed with, whose attributes tell what its route supports */
   public Instrument2 getRouteInfo() {
      return instrument;
   }

   // --- a combo order's leg-in fields, held in its attributes by their FIX tags
   /** the order works its combo's legs one after another */
   public boolean isLegInOrder() {
      OrderType type = getOrderType();
      return type != null && type.getKind() == jibtypes.OrderKind.LEG_IN;
   }

   /** the order's size, which a combo's segments may not exceed */
   public double getTotalSize() {
      return quantity;
   }

   public void setLegInPriority( int priority) {
      attributes.setLeginPrio( priority);
   }

   /** a combo order worked in segments: one with a largest segment size */
   public boolean isSegmented() {
      Number size = attributes.getFixValue( 6852);
      return getContract().isCombo() && size != null && size.intValue() > 0;
   }

   public void setMaxSegmentSize( int size) {
      attributes.setFixValue( 6852, size);
   }

   public void setLeg2ToMktTime1( int seconds) {
      attributes.setFixValue( 6860, seconds);
   }

   public void setLeg2ToMktTime2( int seconds) {
      attributes.setFixValue( 6861, seconds);
   }

   public void setLeg2ToMktOffset( double offset) {
      attributes.setFixValue( 6866, offset);
   }

   /** the offset set; Double.MAX_VALUE for none */
   public double getLeg2ToMktOffset() {
      Number offset = attributes.getFixValue( 6866);
      return offset == null ? Double.MAX_VALUE : offset.doubleValue();
   }

   /**
    * The whole value the order holds for the attribute kind: the one set under its FIX tag, else
    * its attribute's; Integer.MAX_VALUE for none.
    */
   public int getIntAttribute( Class kind) {
      Number value = attributes.getFixValue( descriptorOf( kind).getFixTag());
      if( value != null) {
         return value.intValue();
      }
      Object held = attributes.getValue( kind);
      return held instanceof Number ? ((Number) held).intValue() : Integer.MAX_VALUE;
   }

   /** no order */
   public static final Cell EMPTY = new Cell( (Contract) null);

   /** the kind of the order's combo, where one is set */
   private jibtypes.ComboKind comboKind;

   /** the kind of the order's combo: the one set, else STANDARD for a combo; null for no combo */
   public jibtypes.ComboKind comboKind() {
      if( comboKind != null) {
         return comboKind;
      }
      return instrument != null && instrument.isCombo() ? jibtypes.ComboKind.STANDARD : null;
   }

   public void setComboKind( jibtypes.ComboKind kind) {
      comboKind = kind;
   }

   /** what triggers the order's stop: the method its attributes hold, else the market's default */
   public jfix.FixTriggerMethod getTriggerMethod() {
      Object method = attributes.getValue( norrivio.attribs.TriggerMethod.class);
      return method instanceof jfix.FixTriggerMethod ? (jfix.FixTriggerMethod) method : jfix.FixTriggerMethod.DEFAULT;
   }

   /** the order's account and model */
   public jalrotor.defaults.AccountSpec getSpec() {
      return accountSpec();
   }

   /** whether the order is for a model of its account */
   public boolean hasModel() {
      return accountSpec() != null && !jutils.Log.isEmpty( accountSpec().getModelName());
   }

   // --- clearing

   /** the accounts the clearing lookup found for the order's clearing; none before it answers */
   public feature.clearing.AccountRegistry getAccountRegistry() {
      return getClearing() == null ? null : getClearing().getAccounts();
   }

   public feature.clearing.AccountRegistry getAccounts() {
      return getAccountRegistry();
   }

   public boolean isEditable() {
      return !isReadOnly();
   }

   /** an order of a page gives up and steps out to no other broker */
   public boolean hasGiveUp() {
      return false;
   }

   public String getGiveUpBroker() {
      return null;
   }

   public boolean hasStepOut() {
      return false;
   }

   public feature.clearing.SymbolInfo getSymbolInfo() {
      return new feature.clearing.SymbolInfo( getSymbol());
   }

   public String getAccountCode() {
      return getAccount() == null ? null : getAccount().getCode();
   }

   /** the account as the order's instrument names it */
   public String getAccountRef() {
      return instrument == null ? null : instrument.getAccount();
   }

   public trader.order.OrderKind getOrderKind() {
      return getKind() == jibtypes.InstrumentKind.EXEMPT ? trader.order.OrderKind.EXEMPT : trader.order.OrderKind.REGULAR;
   }

   /** the user's order settings the order's clearing follows */
   public belvalio.OrderSettings getSettings() {
      return ClientContext.getInstance().getSettings().getOrderSettings();
   }

   /** takes the clearing and account the clearing lookup chose for the order */
   public void clearingChanged( norrivio.attribs.Clearing clearing, String routeId, jalrotor.defaults.AccountSpec accountSpec, String linkSpec, String error, boolean refresh) {
      setClearing( clearing);
      if ( accountSpec != null && accountSpec.isValid()) {
         setAccount( accountSpec);
      }
   }
}
