package veldaren;

/**
 * A split pane whose divider the window settings keep under its name.
 */
public interface SplitComponent {
    /**
     * The key the divider location is kept under; two panes with one name share one location.
     */
    String splitName();

    int getDividerLocation();

    void setDividerLocation(int location);

    /** where the divider stands until one is kept; 0 or less leaves it where the layout puts it */
    int getDefaultDividerLocation();
}
