package veldaren;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * The cell editor of the program's table columns: the cell's value is edited as text in the given
 * field, and the field's text is the edited value.
 */
public class JTSCellEditor extends DefaultCellEditor {
    /**
     * As with any text field editor built this way, a double click starts the editing.
     */
    public JTSCellEditor(JTextField field) {
        super(field);
    }
}
