package jtable.inline;

import javax.swing.JTable;

/**
 * A table model edited in place in its own table, which it names.
 */
public interface InlineTableEditor {
    /**
     * The table this model is shown and edited in.
     */
    JTable getTable();
}
