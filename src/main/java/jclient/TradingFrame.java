package jclient;

/**
 * A window that trades: its pages place orders, so it may only close once the windows snapped to
 * it let it.
 */
public interface TradingFrame {
}
