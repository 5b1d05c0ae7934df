package obtator.ibgconnect;

/** Tells whether this process runs as the trading gateway rather than the desktop client. */
public class GatewayConnection {
    /**
     * Volatile, so a change made on one thread is seen by the others.
     */
    private static volatile boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
