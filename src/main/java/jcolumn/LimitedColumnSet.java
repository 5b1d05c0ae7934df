/*
 * Column set that cannot be customized: its defaults are exactly five fixed ids and it has no
 * extra columns.
 */
package jcolumn;

final class LimitedColumnSet extends ColumnSet {

    @Override
    public void addDefaultColumns(Columns columns) {
        // Clearing first means only the five ids remain, whatever the Columns held before.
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

    private LimitedColumnSet(String name, int order[], int width[]) {
        super(name, order, width);
    }

    /**
     * The accessor argument is ignored; construction goes straight to the private constructor.
     */
    LimitedColumnSet(String name, int order[], int width[], ColumnSetAccessor accessor) {
        this(name, order, width);
    }
}
