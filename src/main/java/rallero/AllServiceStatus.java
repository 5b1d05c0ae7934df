package rallero;

/**
 * The state of the data farms taken together, as the status bar shows it.
 */
public enum AllServiceStatus {
    /**
     * Declaration order sets the ordinals; keep it if anything switches on them.
     */
    ALL_GOOD,
    SOME_DISCONNECTED,
    ALL_DISCONNECTED,
    UNDEFINED
}
