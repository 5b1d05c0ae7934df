package feature.configure;

/**
 * What the configuration dialog does on opening a page: nothing more, or start a new layout.
 */
public enum ConfigurationCommand {
    /**
     * NONE: the page opens in the configuration dialog like any other.
     */
    NONE,
    NEW_LAYOUT
}
