package jfix;

import jibtypes.OrderType;

/**
 * What order types a combo whose guarantee its route decides may be sent guaranteed with: limit
 * and market orders.
 */
public class OrderTypeRules {

    public static boolean isEligible(OrderType type) {
        // Only these two types may be sent guaranteed. Any other type, and null, gives false.
        return type == OrderType.LIMIT || type == OrderType.MARKET;
    }
}
