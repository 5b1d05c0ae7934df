package jclient;

/**
 * A table format that starts and stops the market data of its instruments (MarketSubscription.start
 * and stop take it).
 */
public interface TableFormat {
}
