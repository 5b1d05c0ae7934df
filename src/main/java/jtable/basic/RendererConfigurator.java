package jtable.basic;

import javax.swing.JTable;

/**
 * A table model that applies a cell's content to the renderer itself.
 */
public interface RendererConfigurator {
    /**
     * Sets up the renderer for one cell, given its selection and focus.
     */
    void configureRenderer(JTable table, TextRenderer renderer, int row, int column,
            boolean isSelected, boolean hasFocus);
}
