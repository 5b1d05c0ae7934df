package jsecdef;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.table.TableColumn;

/**
 * One cell of a contract definition editor's column set: the column it stands for and the list of
 * the values the column may take, among which the user selects.
 */
public class CellDescriptor {
    private final ColumnIdEnum columnId;
    /**
     * The list starts empty, so hasValue stays false until values are put into its model.
     */
    private final JList list = new JList(new DefaultListModel());

    public CellDescriptor(ColumnIdEnum columnId) {
        this.columnId = columnId;
    }

    public ColumnIdEnum getColumnId() {
        return columnId;
    }

    /** the values of the column, with the user's selection */
    public JList getList() {
        return list;
    }

    /** the column has values to choose among */
    public boolean hasValue() {
        return list.getModel().getSize() > 0;
    }

    /** the text of the selected value; null when none is selected */
    public String getText() {
        Object value = list.getSelectedValue();
        return value == null ? null : value.toString();
    }

    /** Adds the cell's column to the table of definitions, headed by the column's name. */
    public void addTo(SecDefTable table) {
        // The model index is the table's current column count, so cells added in order map to
        // consecutive model columns.
        TableColumn column = new TableColumn(table.getColumnCount());
        // The identifier is the enum constant itself, and the header shows the constant's name.
        column.setIdentifier(columnId);
        column.setHeaderValue(columnId.name());
        table.addColumn(column);
    }
}
