package jclient;

/**
 * The maker of one order: what a window or a rule hands to the order manager to create the order from.
 */
public class OrderCreator {
   /**
    * Defaults to the user as the source, and '1' (buy) as the side.
    */
   private trader.order.OrderSource source = trader.order.OrderSource.USER;
   private char side = '1';
   private jibtypes.OptionKey optionKey;
   /** the size of the order; the program's default order size unless set */
   private double quantity = 100;

   public OrderCreator() {
   }

   public OrderCreator( trader.order.OrderSource source) {
      this.source = source;
   }

   public trader.order.OrderSource getSource() {
      return source;
   }

   /** The side as FIX codes it: '1' buy, '2' sell. */
   public char side() {
      // The same as getSide.
      return getSide();
   }

   public norrivio.Attributes attributes() {
      return getAttributes();
   }

   /**
    * Null until set, meaning the session's account.
    */
   private jalrotor.defaults.AccountSpec accountSpec;

   /** the account, and model, the orders made are for; null for the session's */
   public jalrotor.defaults.AccountSpec getAccountSpec() {
      return accountSpec;
   }

   public void setAccount( jalrotor.defaults.AccountSpec accountSpec) {
      this.accountSpec = accountSpec;
   }

   public char getSide() {
      return side;
   }

   public void setSide( char side) {
      this.side = side;
   }

   /** the option of the instrument to order instead of the instrument itself; null for none */
   public jibtypes.OptionKey getOptionKey() {
      return optionKey;
   }

   public void setOptionKey( jibtypes.OptionKey optionKey) {
      this.optionKey = optionKey;
   }

   public double getQuantity() {
      return quantity;
   }

   public void setQuantity( double quantity) {
      this.quantity = quantity;
   }

   // --- an order a program's own request makes (an option exercise): the action, type, price and its kind
   private char action;
   private char orderType = jibtypes.OrderTypes.MARKET;
   private PriceType priceType = PriceType.PRICE;
   /**
    * Double.MAX_VALUE until set, the same not-set value MarketRecord.isValid rejects.
    */
   private double price = Double.MAX_VALUE;
   private trader.order.Unit unit = trader.order.Unit.DEFAULT;
   private boolean whatIf;

   /** made for the hotkeys of a kind of order: the exercise hotkeys make exercise orders */
   public OrderCreator( trader.order.OrderHotkeys hotkeys) {
      // Any hotkeys other than EXERCISE give a USER source.
      this( hotkeys == trader.order.OrderHotkeys.EXERCISE ? trader.order.OrderSource.EXERCISE : trader.order.OrderSource.USER);
   }

   public char getAction() {
      // E.g. with side '2' and no action set, this gives '2'.
      return action == 0 ? side : action;
   }

   public void setAction( char action) {
      this.action = action;
   }

   public char getOrderType() {
      return orderType;
   }

   public void setOrderType( char orderType) {
      this.orderType = orderType;
   }

   public PriceType getPriceType() {
      return priceType;
   }

   public void setPriceType( PriceType priceType) {
      this.priceType = priceType;
   }

   public double getPrice() {
      return price;
   }

   public void setPrice( double price) {
      this.price = price;
   }

   public trader.order.Unit getUnit() {
      return unit;
   }

   public void setUnit( trader.order.Unit unit) {
      this.unit = unit;
   }

   public boolean isWhatIf() {
      return whatIf;
   }

   public void setWhatIf( boolean whatIf) {
      this.whatIf = whatIf;
   }

   /** the origin a tool (the yield optimizer) names for its orders, and the template its orders take their origin code and account from */
   private trader.order.OrderOrigin origin;
   private final OrderTemplate orderTemplate = new OrderTemplate();

   /**
    * The source stays USER.
    */
   public OrderCreator( trader.order.OrderOrigin origin) {
      this.origin = origin;
   }

   public trader.order.OrderOrigin getOrigin() {
      return origin;
   }

   public OrderTemplate getOrderTemplate() {
      return orderTemplate;
   }

   /** what each order made takes: the origin's code and the account */
   public static class OrderTemplate {
      /**
       * Both are 0 until set.
       */
      private int origin;
      private long account;

      public int getOrigin() {
         return origin;
      }

      public void setOrigin( int origin) {
         this.origin = origin;
      }

      public long getAccount() {
         return account;
      }

      public void setAccount( long account) {
         this.account = account;
      }
   }

   /** the attributes the API client gave the order */
   private final norrivio.Attributes attributes = new norrivio.Attributes();

   public norrivio.Attributes getAttributes() {
      return attributes;
   }

   /** the order the API client's values are set on */
   private final Cell order = new Cell( (Contract) null);

   public Cell getOrder() {
      return order;
   }

   /** the side, clearing and exchange the creator's orders take: those set on its order */
   public Cell getOrderSpec() {
      // The same Cell as getOrder, so a change made through one shows in the other.
      return order;
   }

   /** the orders are routed by the system's smart routing, not to an exchange the user chose */
   public boolean isAutoRoute() {
      // The exchange must be "SMART" in any case; a null exchange gives false.
      return "SMART".equalsIgnoreCase( order.getExchange());
   }

   /** the order can no longer be changed */
   public boolean isReadOnly() {
      // Read-only is the order Cell's state.
      return order.isReadOnly();
   }

   /** the order type the API client chose */
   private jibtypes.OrderType selectedOrderType = jibtypes.OrderType.LIMIT;

   public jibtypes.OrderType getSelectedOrderType() {
      return selectedOrderType;
   }

   public void setSelectedOrderType( jibtypes.OrderType type) {
      selectedOrderType = type;
   }

   /** the size of the order being created */
   public double getOrderSize() {
      // The same value as getQuantity.
      return getQuantity();
   }

   /** the account of the order */
   public jfix.Account getAccount() {
      return order.getAccount();
   }

   /** the open/close codes of a combo order's legs, and the short sale slots of its stock legs, by slot */
   private int[] legOpenCloseCodes = new int[0];
   private ShortSaleSlot[] shortSaleSlots = new ShortSaleSlot[0];

   public int[] getLegOpenCloseCodes() {
      return legOpenCloseCodes;
   }

   public void setLegOpenCloseCodes( int[] codes) {
      legOpenCloseCodes = codes;
   }

   public ShortSaleSlot[] getShortSaleSlots() {
      return shortSaleSlots;
   }

   public void setShortSaleSlots( ShortSaleSlot[] slots) {
      shortSaleSlots = slots;
   }

   /** a creator of orders from the source */
   public static OrderCreator create( trader.order.OrderSource source) {
      // The same as calling the constructor with the source.
      return new OrderCreator( source);
   }

   private jfa.allocations.AllocationParams allocation;

   /** how an advisor's order is allocated; null for none */
   public jfa.allocations.AllocationParams getAllocation() {
      return allocation;
   }

   public void setAllocation( jfa.allocations.AllocationParams allocation) {
      this.allocation = allocation;
   }

   /** the symbol of the order's instrument, for a log; null while the order has none */
   public String getSymbol() {
      // Null also when the order has no instrument.
      return order.getInstrument() == null ? null : order.getInstrument().symbol();
   }

   /** the order for a log: side, size, type and account */
   public String describe() {
      // Any side other than '1' prints SELL. Quantity prints as a double, so a default creator
      // starts "BUY 100.0 ". With no account spec the text ends in a space.
      return (side == '1' ? "BUY " : "SELL ") + quantity + " " + orderType + " " + (accountSpec == null ? "" : accountSpec);
   }
}
