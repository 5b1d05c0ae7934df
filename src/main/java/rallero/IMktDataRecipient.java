package rallero;

/**
 * A receiver of market data, and where the data it receives comes from.
 */
public interface IMktDataRecipient {
    /** Where a subscription's data comes from: the broker's data farms. */
    public enum DataSource {
        /**
         * This is the only source. ExchangeContract records it for each tag.
         */
        IB
    }
}
