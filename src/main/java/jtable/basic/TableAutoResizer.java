package jtable.basic;

/**
 * The "auto resize columns" switch of all tables.
 */
public class TableAutoResizer {
    /**
     * Volatile, so a change made on any thread is seen by every table.
     */
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
