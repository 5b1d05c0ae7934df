package feature.evrule;

/**
 * An economic value rule, by its key: the rule that turns a contract's quotes into its economic
 * value, as ConversionService applies it.
 */
public class EconomicValueRule {
	private final RuleKey key;

	public EconomicValueRule(RuleKey key) {
		this.key = key;
	}

	public RuleKey getKey() {
		return key;
	}

	public String getName() {
		// Needs a non-null key.
		return key.getName();
	}

	public String toString() {
		// String.valueOf prints "null" for a null key instead of throwing.
		return String.valueOf(key);
	}
}
