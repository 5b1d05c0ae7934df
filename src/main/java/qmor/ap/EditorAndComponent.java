/*
 * Holds a table cell editor together with a component. Both are set once in the constructor and
 * only read back through the getters.
 */
package qmor.ap;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

public class EditorAndComponent {
    private TableCellEditor editor;
    private Component component;

    public TableCellEditor getEditor() {
        return this.editor;
    }

    public Component getComponent() {
        return this.component;
    }

    public EditorAndComponent(TableCellEditor tableCellEditor, Component component) {
        this.editor = tableCellEditor;
        this.component = component;
    }
}
