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
}
