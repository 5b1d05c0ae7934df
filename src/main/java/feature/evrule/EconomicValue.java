package feature.evrule;

/**
 * The directions in which an economic value rule converts.
 */
public class EconomicValue {
	public enum ConvertionType {
		/**
		 * Converts from a quoted price to a monetary value; the other constant converts back.
		 */
		QUOTE_TO_MONETARY_VALUE,
		MONETARY_TO_QUOTE_VALUE
	}
}
