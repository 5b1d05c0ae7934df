package trader.action.rfq;

/**
 * Handles requests for quote raised from the main window or a tool.
 */
public interface RfqHandler {
}
