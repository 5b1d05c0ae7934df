package belvalio;

/**
 * Order defaults of a ticker: the value and currency of an order, the count of orders it places,
 * and whether it is a preset or locked against edits.
 */
public class OrderDefault {
	private Double m_value;
	private String m_currency;
	private int m_count;
	private boolean m_preset;
	private boolean m_locked;

	/** The order's value; null when none is set. */
	public Double getValue() {
		return m_value;
	}

	public void setValue(Double value) {
		m_value = value;
	}

	public String getCurrency() {
		return m_currency;
	}

	public void setCurrency(String currency) {
		m_currency = currency;
	}

	public int getCount() {
		return m_count;
	}

	public void setCount(int count) {
		m_count = count;
	}

	public boolean isPreset() {
		return m_preset;
	}

	public void setPreset(boolean preset) {
		m_preset = preset;
	}

	public boolean isLocked() {
		return m_locked;
	}

	public void setLocked(boolean locked) {
		m_locked = locked;
	}

	// --- the offset, percent, ticks and limits its settings page edits

	private String m_percent = "";
	private int m_ticks;
	private String m_tickOffset = "";
	private String m_size = "";
	private Double m_totalValue;
	private boolean m_placedStop;
	private jfix.Contract2 m_contract = jfix.Contract2.DEFAULT;
	private final OdVisibility m_visibility = new OdVisibility();

	/** the offset from the market in percent, as typed; "" for none */
	public String getPercent() {
		return m_percent;
	}

	public void setPercent(String percent) {
		m_percent = percent;
	}

	/** the number of ticks an order is placed from the market */
	public int getTicks() {
		return m_ticks;
	}

	public void setTicks(int ticks) {
		m_ticks = ticks;
	}

	public int getTickSetting() {
		return m_ticks;
	}

	/** the ticks of a setting: none for a setting not given or below one */
	public static int toTicks(int setting) {
		return jutils.Log.isSet(setting) && setting > 0 ? setting : 0;
	}

	/** the offset of the order's price, as typed; "" for none */
	public String getTickOffset() {
		return m_tickOffset;
	}

	public void setTickOffset(String tickOffset) {
		m_tickOffset = tickOffset;
	}

	/** the ticks the size limit is reckoned from: the offset's, else those of the tick setting */
	public int getSizeSetting() {
		try {
			return Integer.parseInt(m_tickOffset);
		} catch (NumberFormatException e) {
			return toTicks(getTickSetting());
		}
	}

	/** the size limit of its algorithmic orders, as typed; "" for none */
	public String getSize() {
		return m_size;
	}

	public void setSize(String size) {
		m_size = size;
	}

	/** the total value limit of its algorithmic orders; null for none */
	public Double getTotalValue() {
		return m_totalValue;
	}

	public void setTotalValue(Double totalValue) {
		m_totalValue = totalValue;
	}

	/** a stop order placed at its price, which takes no offset */
	public boolean isPlacedStop() {
		return m_placedStop;
	}

	/** the security type of the ticker it is for; DEFAULT for none */
	public jfix.Contract2 getContract() {
		return m_contract;
	}

	public void setContract(jfix.Contract2 contract) {
		m_contract = contract;
	}

	public String getContractType() {
		return String.valueOf(m_contract);
	}

	public OdVisibility getVisibility() {
		return m_visibility;
	}

	/** the most one order may be worth, in its currency */
	public double getValueLimit() throws jclient.ClientException {
		return getValueLimitFor(getCurrency());
	}

	public double getValueLimitFor(String currency) throws jclient.ClientException {
		return valueLimitIn(currency);
	}

	/** the session's value limit of an order, in US dollars, converted to the currency */
	public static double valueLimitIn(String currency) throws jclient.ClientException {
		double limit = jclient.ClientContext.getInstance().getSettings().getOrderSettings().getValueLimit();
		return jfix.CurrencyConverter.getInstance().convert("USD", limit, currency == null ? "USD" : currency);
	}

	// --- the fields of the ticker and order settings page

	private String m_orderType = "LMT";

	/** the order type its orders are placed with */
	public String getOrderType() {
		return m_orderType;
	}

	public void setOrderType(String orderType) {
		m_orderType = orderType;
	}

	private String m_side = "BUY";

	/** the side its orders take: BUY or SELL */
	public String getSide() {
		return m_side;
	}

	public void setSide(String side) {
		m_side = side;
	}

	private String m_openClose = "O";

	/** whether an option order opens (O) or closes (C) a position */
	public String getOpenClose() {
		return m_openClose;
	}

	public void setOpenClose(String openClose) {
		m_openClose = openClose;
	}

	private boolean m_closePosition = false;

	/** its orders close the position, whatever size is set */
	public boolean isClosePosition() {
		return m_closePosition;
	}

	public void setClosePosition(boolean closePosition) {
		m_closePosition = closePosition;
	}

	private String m_priceOffset = "";

	/** the offset of the limit price from the market, as typed */
	public String getPriceOffset() {
		return m_priceOffset;
	}

	public void setPriceOffset(String priceOffset) {
		m_priceOffset = priceOffset;
	}

	private String m_secondaryOffset = "";

	/** the offset of an option order's price from its model price, as typed */
	public String getSecondaryOffset() {
		return m_secondaryOffset;
	}

	public void setSecondaryOffset(String secondaryOffset) {
		m_secondaryOffset = secondaryOffset;
	}

	private String m_maxSize = "";

	/** the largest size one order may have, as typed */
	public String getMaxSize() {
		return m_maxSize;
	}

	public void setMaxSize(String maxSize) {
		m_maxSize = maxSize;
	}

	private String m_stopOffset = "";

	/** the offset of the stop price from the limit price, as typed */
	public String getStopOffset() {
		return m_stopOffset;
	}

	public void setStopOffset(String stopOffset) {
		m_stopOffset = stopOffset;
	}

	private String m_tif = "DAY";

	/** the time in force */
	public String getTif() {
		return m_tif;
	}

	public void setTif(String tif) {
		m_tif = tif;
	}

	private String m_goodTillDate = "";

	/** the day (yyyyMMdd) a GTD order works until */
	public String getGoodTillDate() {
		return m_goodTillDate;
	}

	public void setGoodTillDate(String goodTillDate) {
		m_goodTillDate = goodTillDate;
	}

	private String m_goodTillTime = "";

	/** the time (HH:mm) a GTD order works until */
	public String getGoodTillTime() {
		return m_goodTillTime;
	}

	public void setGoodTillTime(String goodTillTime) {
		m_goodTillTime = goodTillTime;
	}

	private boolean m_nonGuaranteed = false;

	/** combo orders go non-guaranteed */
	public boolean isNonGuaranteed() {
		return m_nonGuaranteed;
	}

	public void setNonGuaranteed(boolean nonGuaranteed) {
		m_nonGuaranteed = nonGuaranteed;
	}

	private String m_destination = "";

	/** the exchange orders are routed to; "" for the ticker's own */
	public String getDestination() {
		return m_destination;
	}

	public void setDestination(String destination) {
		m_destination = destination;
	}

	private String m_algoStrategy = "";

	/** the algorithm orders are worked by; "" for none */
	public String getAlgoStrategy() {
		return m_algoStrategy;
	}

	public void setAlgoStrategy(String algoStrategy) {
		m_algoStrategy = algoStrategy;
	}

	private boolean m_showExtended = false;

	/** the page shows fields beyond those of the enabled features */
	public boolean isShowExtended() {
		return m_showExtended;
	}

	public void setShowExtended(boolean showExtended) {
		m_showExtended = showExtended;
	}

	private boolean m_overriddenOnly = false;

	/** the page shows only the fields the ticker overrides */
	public boolean isOverriddenOnly() {
		return m_overriddenOnly;
	}

	public void setOverriddenOnly(boolean overriddenOnly) {
		m_overriddenOnly = overriddenOnly;
	}

	private boolean m_multiple = false;

	/** several tickers' defaults are edited together */
	public boolean isMultiple() {
		return m_multiple;
	}

	public void setMultiple(boolean multiple) {
		m_multiple = multiple;
	}

	private String m_source = "";

	/** the default these were taken from */
	public String getSource() {
		return m_source;
	}

	public void setSource(String source) {
		m_source = source;
	}

	private String m_symbol = "";

	/** the symbol of the ticker they are for; "" for a security type's defaults */
	public String getSymbol() {
		return m_symbol;
	}

	public void setSymbol(String symbol) {
		m_symbol = symbol;
	}

	/** the defaults of a ticker: of its security type, for its symbol */
	public static OrderDefault create(jclient.Instrument2 ticker, String symbol) {
		OrderDefault od = new OrderDefault();
		od.setContract(jfix.Contract2.fromString(ticker.getSecType()));
		od.setSymbol(symbol);
		return od;
	}
}
