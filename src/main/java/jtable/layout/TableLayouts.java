package jtable.layout;

import javax.swing.SwingUtilities;

import jcolumn.Layout;

/**
 * The layouts of the client's tables: finds the layout of a table, or takes a given one, and hands
 * it to a callback.
 */
public class TableLayouts {

    /**
     * Returns this same instance, not a copy.
     */
    public TableLayouts getLayouts() {
        return this;
    }

    /**
     * Hands the layout to the callback; without one, the layout the target shows. Nothing is
     * handed on when neither gives one. Later, on the event thread, when asked to.
     */
    public void withLayout(LayoutScope scope, boolean later, LayoutTarget target, Layout layout,
            final LayoutCallback callback) {
        // A given layout wins over the target's; the target is asked only under TABLE scope, and a
        // null target gives none.
        final Layout found = layout != null ? layout
                : (scope == LayoutScope.TABLE && target != null ? target.getLayout() : null);
        if (found == null) {
            return;
        }
        // With later set the callback runs afterwards on the event thread, so this call returns
        // before it.
        if (later) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    callback.onLayout(found);
                }
            });
        } else {
            callback.onLayout(found);
        }
    }
}
