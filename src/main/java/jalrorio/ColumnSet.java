package jalrorio;

/**
 * The columns a table of combo legs shows: the leg itself, then for an inter-market spread the
 * ratio each leg trades at.
 */
public class ColumnSet {
    public static final int LEG = 0;
    public static final int RATIO = 1;

    /** the header text of each column, by column id */
    public static final String[] NAMES = { "Leg", "Ratio" };

    private final int[] columns;

    /**
     * Private, so sets come only from forType and ids are always LEG or RATIO.
     */
    private ColumnSet(int[] columns) {
        this.columns = columns;
    }

    /**
     * Type 0 lists the legs only; type 1 (an inter-market spread) adds the ratio column.
     */
    public static ColumnSet forType(int type) {
        // Any type other than 1 gets the leg column only.
        return type == 1 ? new ColumnSet(new int[] { LEG, RATIO }) : new ColumnSet(new int[] { LEG });
    }

    public int size() {
        return columns.length;
    }

    /** the column id shown at the given model index */
    public int idAt(int index) {
        // An index outside 0 to size minus one throws ArrayIndexOutOfBoundsException.
        return columns[index];
    }
}
