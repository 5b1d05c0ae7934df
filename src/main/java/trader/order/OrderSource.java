package trader.order;

/**
 * Where an order comes from: typed in by the user, or made by the client itself.
 */
public enum OrderSource {
    USER,
    EXERCISE
}
