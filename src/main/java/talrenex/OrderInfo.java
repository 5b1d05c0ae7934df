package talrenex;

import feature.evrule.EconomicValueRule;

/**
 * What an execution tells of its order: the order's contract and the economic value rule its
 * values are figured by.
 */
public interface OrderInfo {
	int conid();

	/**
	 * Sets the rule this order's values are figured by.
	 */
	void setRule(EconomicValueRule rule);
}
