/*
 * Tests a rule key, answering true when the rule applies.
 */
package feature.evrule;

public interface RuleApplier {
	boolean apply(RuleKey rule);
}
