package portfolio.core;

/**
 * How the risk tools run. In legacy mode they skip the newer checks and retries; the program runs
 * them in the current mode.
 */
final class IaMode {
    /**
     * A plain static field; set it before the risk tools start, since it is read without a lock.
     */
    static boolean legacy;

    private IaMode() {
    }
}
