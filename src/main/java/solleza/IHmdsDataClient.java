package solleza;

/**
 * A receiver of historical data server responses, as far as it tells whether its data is delayed.
 */
public interface IHmdsDataClient {
    /** Whether the data a client receives is real time or delayed, or the client can't tell */
    enum DelayedState {
        NOT_SUPPORTED,
        REAL_TIME,
        DELAYED
    }

    /**
     * NOT_SUPPORTED means the client cannot tell whether its data is delayed.
     */
    DelayedState getDelayedState();

    boolean isDelayed();
}
