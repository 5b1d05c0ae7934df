package jalrotor;

import jalrotor.defaults.AccountSpec;

/**
 * Represents an account data entry with keys, values, and metadata.
 */
public class AccountValuePair {
	/**
	 * spec and firstKey are final. currency and index are only set in the constructor.
	 */
	private final AccountSpec spec;
	private final String firstKey;
	private String currency;
	private int index;
	private String value;
	/**
	 * Starts false and changes only through setInitialized.
	 */
	private boolean initialized;
	private String normalizedValue;

	private int ddeId = Integer.MAX_VALUE;
	private String timeStamp;
	private String reqId;

	/**
	 * replaceAll treats this as a regex. A comma has no special meaning there, so it matches
	 * literally.
	 */
	private static final String SEPARATOR = ",";

	/**
	 * Creates an entry with a string index value.
	 *
	 * @param spec Account specification
	 * @param firstKey Primary key for the account data
	 * @param currency Currency code (can be null)
	 * @param index Index value as string (converted to int, 0 if null)
	 * @param value Account value
	 * @param timeStamp Timestamp of the data
	 * @param ddeId DDE identifier
	 * @param reqId Request identifier
	 */
	public AccountValuePair(
			AccountSpec spec,
			String firstKey,
			String currency,
			String index,
			String value,
			String timeStamp,
			int ddeId,
			String reqId) {
		// A null index string becomes 0. Non-numeric text throws NumberFormatException.
		this(spec,
			firstKey,
			currency,
			index == null ? 0 : Integer.parseInt(index),
			value,
			timeStamp,
			ddeId,
			reqId);
	}

	/**
	 * Creates an entry with all fields specified.
	 *
	 * @param spec Account specification
	 * @param firstKey Primary key for the account data
	 * @param currency Currency code (can be null)
	 * @param index Index value
	 * @param value Account value
	 * @param timeStamp Timestamp of the data
	 * @param ddeId DDE identifier
	 * @param reqId Request identifier
	 */
	public AccountValuePair(
			AccountSpec spec,
			String firstKey,
			String currency,
			int index,
			String value,
			String timeStamp,
			int ddeId,
			String reqId) {
		this.spec = spec;
		this.firstKey = firstKey;
		this.currency = currency;
		this.value = value;
		this.index = index;
		this.timeStamp = timeStamp;
		this.ddeId = ddeId;
		this.reqId = reqId;
	}

	public String getFirstKey() {
		return firstKey;
	}

	public String getCurrency() {
		return currency;
	}

	public int getIndex() {
		return index;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getValue() {
		return value;
	}

	public AccountSpec getSpec() {
		return spec;
	}

	public String getReqId() {
		return reqId;
	}

	public int getDdeId() {
		return ddeId;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setDdeId(int ddeId) {
		this.ddeId = ddeId;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public void setValue(String value) {
		this.value = value;
		// Dropping the cache keeps getNormalizedValue from returning the stripped text of an
		// earlier value.
		normalizedValue = null;
	}

	/**
	 * Returns the value with all commas removed.
	 * The result is cached once a comma has been stripped; a null value is returned as is.
	 *
	 * @return Normalized string value
	 */
	public String getNormalizedValue() {
		// A cache exists only after a value that contained a comma was stripped.
		if (normalizedValue != null) {
			return normalizedValue;
		}

		String tempValue = value;
		if (tempValue == null) {
			return tempValue;
		}

		// Values without a comma are returned as they are and are never cached.
		if (tempValue.indexOf(SEPARATOR) < 0) {
			return tempValue;
		}

		// Example: "1,234,567" becomes "1234567". It is cached until setValue is called again.
		normalizedValue = value.replaceAll(SEPARATOR, "");

		return normalizedValue;
	}

	@Override
	public String toString() {
		// index, initialized and the normalized value are left out of this text.
		return new StringBuilder().append("KeyValuePair m_firstKey [").append(firstKey).append("], ")
			.append("m_accountSpec [").append(spec).append("], ").append("m_currency [").append(currency)
			.append("], ").append("m_timeStamp [").append(timeStamp).append("], ").append("m_value [")
			.append(value).append("], ").append("m_ddeId [").append(ddeId).append("], ").append("m_reqId [")
			.append(reqId).append("]").toString();
	}

	/**
	 * Checks whether both parts of the account spec are set.
	 *
	 * @return true if both parts of the account spec are non-empty
	 */
	public boolean hasCurrencyCodes() {
		// Both the account and the model must be non-empty. A null spec throws
		// NullPointerException.
		return jutils.Log.isNotEmpty(spec.getAccount()) && jutils.Log.isNotEmpty(spec.getModel());
	}
}
