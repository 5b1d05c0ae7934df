package jcolumn;

/**
 * Fixed, non-customizable set of columns 530 to 534 with no extras.
 */
final class LimitedColumnSet extends ColumnSet {

    @Override
    public void addDefaultColumns(Columns columns) {
        // Clearing first leaves only the five fixed columns.
        columns.clear();
        columns.addColumn(530);
        columns.addColumn(531);
        columns.addColumn(532);
        columns.addColumn(533);
        columns.addColumn(534);
    }

    @Override
    public void addExtraColumns(Columns columns) {
        columns.clear();
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }

    private LimitedColumnSet(String s, int ai[], int ai1[]) {
        super(s, ai, ai1);
    }

    /**
     * The accessor argument is not stored.
     */
    LimitedColumnSet(String s, int ai[], int ai1[], ColumnSetAccessor accessor) {
        this(s, ai, ai1);
    }
}
