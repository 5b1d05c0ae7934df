package jtoolbar;

/**
 * Takes toolbar events: a toolbar's items or look changed.
 */
public interface OrganizerContext {
    /**
     * The event names the toolbar setting whose items or look changed.
     */
    void handle(ToolbarEvent event);
}
