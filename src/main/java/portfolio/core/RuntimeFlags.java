package portfolio.core;

/**
 * Flags of the risk tools' run. BYPASS skips the connection and listener checks; it is off in the
 * program.
 */
final class RuntimeFlags {
    static final boolean BYPASS = false;

    private RuntimeFlags() {
    }
}
