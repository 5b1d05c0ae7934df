/*
 * Swing table column that also carries two Column references, a primary and a secondary, fixed
 * when it is constructed.
 */
package jcolumn;

import javax.swing.table.TableColumn;

public class PairedTableColumn extends TableColumn {

    public Column getPrimaryColumn() {
        return primaryColumn;
    }

    public Column getSecondaryColumn() {
        return secondaryColumn;
    }

    /**
     * i and j go to TableColumn as the model index and the width.
     */
    public PairedTableColumn(int i, int j, Column column1, Column column2) {
        super(i, j);
        primaryColumn = column1;
        secondaryColumn = column2;
    }
    private final Column primaryColumn;
    private final Column secondaryColumn;
}
