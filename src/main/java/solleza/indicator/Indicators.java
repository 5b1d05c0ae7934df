package solleza.indicator;

/**
 * The request types of indicator queries: they carry the indicator's name after this prefix, and
 * the query builder keeps them as they are.
 */
public final class Indicators {
	public static final String TYPE_PREFIX = "IND_";

	public static boolean isIndicatorType(String requestType) {
		// Null is no indicator type; the prefix is case-sensitive, so "ind_MA" is not one.
		return requestType != null && requestType.startsWith(TYPE_PREFIX);
	}
}
