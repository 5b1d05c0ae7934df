package jtoolbar;

/**
 * Takes toolbar events: a toolbar's items or look changed.
 */
public interface ToolbarEventHandler {
    void handle(ToolbarEvent event);
}
