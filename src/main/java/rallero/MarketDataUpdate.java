package rallero;

/**
 * A change of market data handed to a connection's listener.
 */
public class MarketDataUpdate {
}
