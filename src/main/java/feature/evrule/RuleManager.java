package feature.evrule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The economic value rules of the session, one per key; a rule is made the first time its name
 * is asked for.
 */
public class RuleManager {
	private final Map<RuleKey, EconomicValueRule> rules = new ConcurrentHashMap<RuleKey, EconomicValueRule>();

	/** The rule of the name (name or name:variant); null for a name that gives no key. */
	public EconomicValueRule findRule(String name) {
		RuleKey key = RuleKey.parse(name);
		if (RuleKey.isEmptyKey(key)) {
			return null;
		}
		// computeIfAbsent is atomic, so even when callers race each key gets exactly one rule, and
		// later calls return that same rule.
		return rules.computeIfAbsent(key, EconomicValueRule::new);
	}
}
