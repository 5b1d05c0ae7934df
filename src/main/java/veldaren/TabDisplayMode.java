package veldaren;

/**
 * How a tab pane draws its tabs.
 */
public enum TabDisplayMode {
    /**
     * The look's usual tab drawing, and the mode used when none is given.
     */
    DEFAULT,
    /** tabs in a row along the top, the selected one drawn in inverted colours where the look asks it */
    HORIZONTAL
}
