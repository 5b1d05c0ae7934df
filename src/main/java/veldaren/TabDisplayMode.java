package veldaren;

/**
 * How a tab pane draws its tabs.
 */
public enum TabDisplayMode {
    DEFAULT
}
