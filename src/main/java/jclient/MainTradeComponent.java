package jclient;

/**
 * Marks the main window's page, which is never closed when pages are cleaned up.
 */
public interface MainTradeComponent {
}
