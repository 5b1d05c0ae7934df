package scanner;

/**
 * How a filter value is written before it is sent with a scan request.
 */
public enum EncoderType {
	/** The value is sent as it is. */
	NONE;

	public String encodeValue(String value) {
		// NONE returns the value unchanged, null included.
		return value;
	}
}
