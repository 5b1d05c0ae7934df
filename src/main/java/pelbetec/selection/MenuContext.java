package pelbetec.selection;

/**
 * The menu a selection is acted on from; unknown when the action does not come from a menu.
 */
public enum MenuContext {
    /**
     * Every selection request starts with this until a menu context is set.
     */
    UNKNOWN,
    MAIN_MENU;
}
