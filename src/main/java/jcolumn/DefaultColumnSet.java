/*
 * Default column set whose default columns are a fixed series of inserted ids, then the default
 * preset, two added ids and one appended id. Where each id ends up is decided by the Columns
 * methods, so the order of these calls shapes the result.
 */
package jcolumn;

class DefaultColumnSet extends ColumnSet {

    @Override
    public void addDefaultColumns(Columns columns) {
        columns.insertColumn(59);
        columns.insertColumn(58);
        columns.insertColumn(398);
        columns.insertColumn(399);
        columns.insertColumn(61);
        columns.insertColumn(383);
        columns.insertColumn(384);
        columns.insertColumn(385);
        columns.insertColumn(386);
        columns.insertColumn(387);
        columns.insertColumn(388);
        columns.insertColumn(28);
        columns.insertColumn(29);
        columns.insertColumn(30);
        columns.insertColumn(31);
        columns.insertColumn(0);
        columns.insertColumn(99);
        // The preset is added after all the inserted ids and before the two addColumn calls.
        columns.addPreset(ColumnPresets.DEFAULT_PRESET);
        columns.addColumn(394);
        columns.addColumn(395);
        columns.appendColumn(23);
    }

    DefaultColumnSet(String name, int order[], int width[]) {
        super(name, order, width);
    }
}
