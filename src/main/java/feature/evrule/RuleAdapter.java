package feature.evrule;

import com.ib.jolt.ref.asx.AsxEconValues;

/**
 * Answers whether a rule key can be resolved to a product by the inherited calculator lookup.
 */
public class RuleAdapter extends AsxEconValues implements RuleApplier {

	@Override
	public boolean apply(RuleKey rule) {
		try {
			// Only the lookup's outcome counts; its result is discarded.
			resolveProductId(rule.getName(), rule.getSuffix());
			return true;
		} catch (Exception e) {
			// a rule that cannot be resolved is reported as not applicable
		}
		return false;
	}

}
