package jalrorio;

import javax.swing.JComponent;

/**
 * An editor of a contract's definition in the builder's column set: a chooser per column.
 */
public interface ColumnEditor {
    /**
     * The Swing component that shows the editor's choosers.
     */
    JComponent getComponent();
}
