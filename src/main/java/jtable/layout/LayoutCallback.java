package jtable.layout;

import jcolumn.Layout;

/**
 * Is handed the layout that a lookup found.
 */
public interface LayoutCallback {
    /**
     * Called with the layout the lookup found.
     */
    void onLayout(Layout layout);
}
