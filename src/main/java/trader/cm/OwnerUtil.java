package trader.cm;

import norrivio.attribs.TradingToolId;

/**
 * The owners of orders: an order a trading tool placed is owned, and tracked, by the tool.
 */
public class OwnerUtil {

    private OwnerUtil() {
    }

    /** Whether the owner id names a trading tool, which follows its orders' changes. */
    public static boolean isTracked(String ownerId) {
        // Tracked only when the id converted by toId reports isSet.
        return TradingToolId.isSet(TradingToolId.toId(ownerId));
    }
}
