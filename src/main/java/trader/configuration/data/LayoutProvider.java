package trader.configuration.data;

import jcolumn.Layout;

/**
 * Builds the default column layout of a window.
 */
public interface LayoutProvider {
    /**
     * Returns the column layout a window of the implementing kind shows by default.
     */
    Layout createLayout();
}
