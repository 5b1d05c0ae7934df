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
}
