package feature.company.fundamentals.types;

/**
 * A value of a fundamentals key; its code names it in the state's key.
 */
public interface FundamentalsValue {
	/**
	 * For a FundamentalsType its code; for a DateSelection its date text.
	 */
	String getCode();
}
