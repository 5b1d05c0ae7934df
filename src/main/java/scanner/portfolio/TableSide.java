package scanner.portfolio;

/**
 * The side a portfolio scanner places an instrument on: the primary table (index 0) or the
 * secondary table (index 1).
 */
public enum TableSide {
    PRIMARY,
    SECONDARY;

    public int index() {
        return ordinal();
    }

    /** the side of the table index */
    public static TableSide of(int index) {
        // Any index but 0 or 1 throws ArrayIndexOutOfBoundsException.
        return values()[index];
    }
}
