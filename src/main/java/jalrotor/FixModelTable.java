package jalrotor;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import jfix.FixModel;

/**
 * A read-only table of a FixModel: a row for each of its values, the label in the first column
 * and the value in the second. The column names are given, or Name and Value when null.
 */
public class FixModelTable extends JTable {

    public FixModelTable(final FixModel model, final String[] columns) {
        super(new AbstractTableModel() {
            // The names are fixed when the table is made. A given array needs at least two
            // entries, since getColumnName indexes it by column.
            private final String[] names = columns != null ? columns : new String[] {Language.get("Name"), Language.get("Value")};

            public int getRowCount() {
                // The row count is read from the model on each call, so the table follows the
                // model's size.
                return model.getRowCount();
            }

            public int getColumnCount() {
                return 2;
            }

            public String getColumnName(int column) {
                return names[column];
            }

            public Object getValueAt(int row, int column) {
                // Only the labels are translated; the values show as the model gives them.
                return column == 0 ? Language.get(model.getLabelKey(row)) : model.getValue(row);
            }
        });
    }
}
