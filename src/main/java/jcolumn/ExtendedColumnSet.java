/*
 * Column set that adds columns 3000, 3020 and 3004 both to each new layout, which it marks custom,
 * and as its extra columns.
 */
package jcolumn;

class ExtendedColumnSet extends ColumnSet {
    @Override
    public Layout createLayout() {
        Layout layout = super.createLayout();
        // The layout is marked custom before the three ids are inserted into its columns.
        layout.setCustom(true);
        layout.getColumns().insertColumn(3000);
        layout.getColumns().insertColumn(3020);
        layout.getColumns().insertColumn(3004);
        return layout;
    }

    @Override
    public void addExtraColumns(Columns columns) {
        columns.insertColumn(3000);
        columns.insertColumn(3020);
        columns.insertColumn(3004);
    }

    ExtendedColumnSet(String name, int order[], int width[]) {
        super(name, order, width);
    }
}
