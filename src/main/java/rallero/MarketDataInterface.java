package rallero;

/**
 * The market data side of a connection, as the client's own interface extends it.
 */
public interface MarketDataInterface {
}
