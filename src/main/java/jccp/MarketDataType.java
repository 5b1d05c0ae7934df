package jccp;

/**
 * The kinds of market data a contract can be subscribed to: live top of book, delayed top, the
 * frozen last top, and market depth.
 */
public enum MarketDataType {
    /**
     * Only TOP requests start streaming in AccessRequester.
     */
    TOP,
    DELAYED_TOP,
    FROZEN_TOP,
    DEEP
}
