/*
 * Column set that cannot be customized: its defaults are exactly five fixed ids, its available ids
 * come from ColumnRegistry.limitedColumnIds, and it has no extra columns.
 */
package jcolumn;

final class SpecialColumnSet extends ColumnSet {

    @Override
    public void addDefaultColumns(Columns columns) {
        columns.clear();
        columns.addColumn(530);
        columns.addColumn(531);
        columns.addColumn(532);
        columns.addColumn(533);
        columns.addColumn(534);
    }

    /**
     * Overrides the id source so the set draws from the registry's limited id list.
     */
    @Override
    protected int[] columnIds() {
        return ColumnRegistry.limitedColumnIds();
    }

    @Override
    public void addExtraColumns(Columns columns) {
        columns.clear();
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }

    private SpecialColumnSet(String name, int order[], int width[]) {
        super(name, order, width);
    }

    /**
     * The accessor argument is ignored; construction goes straight to the private constructor.
     */
    SpecialColumnSet(String name, int order[], int width[], ColumnSetAccessor accessor) {
        this(name, order, width);
    }
}
