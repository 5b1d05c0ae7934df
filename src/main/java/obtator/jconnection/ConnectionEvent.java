package obtator.jconnection;

/**
 * A farm connection came up or went down; the reason says why it went (0 when it came up).
 */
public class ConnectionEvent {
    private final ConnectionDetails details;
    /**
     * 0 when the connection came up; other values say why it went down.
     */
    private final int reason;

    public ConnectionEvent(ConnectionDetails details, int reason) {
        this.details = details;
        this.reason = reason;
    }

    public ConnectionDetails getDetails() {
        return details;
    }

    public int getReason() {
        return reason;
    }

    public String toString() {
        // For logs; the details print as the farm and the time it has been connected since.
        return "ConnectionEvent[" + details + ", reason " + reason + "]";
    }
}
