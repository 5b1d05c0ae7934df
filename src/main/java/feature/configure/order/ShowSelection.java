package feature.configure.order;

/**
 * Which fields the order settings page shows: only those the ticker overrides, all whose features
 * are enabled, or all there are.
 */
public enum ShowSelection {
    /**
     * Renaming or reordering a constant changes what name() and ordinal() return.
     */
    OVERRIDEN, ENABLED, ALL_POSSIBLE
}
