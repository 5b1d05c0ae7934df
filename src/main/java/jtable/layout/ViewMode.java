package jtable.layout;

/**
 * How a layout table shows its rows: each row by itself (DEFAULT) or grouped under their
 * underlying.
 */
public class ViewMode {
    /**
     * The constructor is private, so these two are the only instances and identity comparison is
     * enough.
     */
    public static final ViewMode DEFAULT = new ViewMode("Default");
    public static final ViewMode GROUPED = new ViewMode("Grouped");

    private final String name;

    private ViewMode(String name) {
        this.name = name;
    }

    public boolean isGrouped() {
        return this == GROUPED;
    }

    public String toString() {
        return name;
    }
}
