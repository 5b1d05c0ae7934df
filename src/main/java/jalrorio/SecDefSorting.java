package jalrorio;

/** The order option chains list security definitions in. */
public final class SecDefSorting {
    /**
     * Holds no state, so one instance serves every sort.
     */
    public static final SecDefComparator COMPARATOR = new SecDefComparator();

    private SecDefSorting() {
    }
}
