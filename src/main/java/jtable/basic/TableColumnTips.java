package jtable.basic;

/**
 * The "column tips" switch: table headers show each column's description as a tool tip.
 */
public class TableColumnTips {
    public static volatile boolean enabled = true;

    /** the wait cursor, set by BusyCursor */
    public static java.awt.Cursor waitCursor;
}
