package jtable.layout;

import jcolumn.Layout;

/**
 * Something that shows its rows in a layout, which a layout lookup finds through it.
 */
public interface LayoutTarget {
    /**
     * Read by TableLayouts.withLayout when no layout is given; null hands nothing on.
     */
    Layout getLayout();
}
