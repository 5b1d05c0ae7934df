package veldaren;

/**
 * Helpers for the row selections a table keeps to apply later.
 */
final class SelectionUtils {
    private SelectionUtils() {
    }

    /** A selection waits to be applied when it names at least one row. */
    static boolean isPending(int[] rows) {
        // Null and an empty array both mean nothing waits, so the kept selection applies.
        return rows != null && rows.length > 0;
    }
}
