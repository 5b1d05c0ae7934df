package rallero;

/**
 * A receiver of market data: what a subscription is made for and cancelled by.
 */
public interface MarketDataListener {
}
