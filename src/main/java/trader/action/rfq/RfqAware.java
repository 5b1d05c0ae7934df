package trader.action.rfq;

/**
 * A panel whose requests for quote go to a handler of its own.
 */
public interface RfqAware {
    /**
     * The handler this panel's requests for quote go to.
     */
    RfqHandler getRfqHandler();
}
