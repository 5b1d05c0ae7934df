package portfolio.core;

/**
 * Switches of the risk tools' run. With BYPASS they run without the client's connection.
 */
final class RuntimeFlags {
    /**
     * A plain static field; set it before the risk tools start, since it is read without a lock.
     */
    static boolean BYPASS;

    private RuntimeFlags() {
    }
}
