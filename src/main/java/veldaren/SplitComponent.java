package veldaren;

/**
 * A split pane whose divider the window settings keep under its name.
 */
public interface SplitComponent {
    String splitName();

    int getDividerLocation();

    void setDividerLocation(int location);
}
