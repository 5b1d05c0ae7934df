package feature.destination;

/**
 * What changed of the destinations a listener hears of: the user's favourite routes, or the
 * routes chosen for an order.
 */
public enum DestinationType {
    /**
     * The only type DestinationManager sends, after a favourite changes.
     */
    FAVORITE,
    ROUTE
}
