package trader.common.dd;

import feature.clearing.OrderContext;

/**
 * Rules on the accounts an order may be given.
 */
public class AccountRules {

    private AccountRules() {
    }

    /**
     * An order that gives up or steps out its executions to another broker keeps to single accounts;
     * any other order may also be given a group of accounts.
     */
    public static boolean isMixedAccountAllowed(OrderContext order) {
        return !order.hasGiveUp() && !order.hasStepOut();
    }
}
