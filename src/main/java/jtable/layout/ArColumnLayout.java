package jtable.layout;

import jclient.ClientContext;

import jcolumn.ArLayout;

/**
 * The column layouts of the pages, tied to the page and watch-list layout managers they come
 * from.
 */
public class ArColumnLayout implements Iterable, Cloneable {
    /**
     * Transient: these are not part of any serialized form, so init must set them again.
     */
    private transient ClientContext context;
    private transient ArLayout pageLayouts;
    private transient ArLayout watchListLayouts;

    public void init(ClientContext context, ArLayout pageLayouts, ArLayout watchListLayouts) {
        this.context = context;
        this.pageLayouts = pageLayouts;
        this.watchListLayouts = watchListLayouts;
    }

    public ClientContext getContext() {
        return context;
    }

    public ArLayout getPageLayouts() {
        return pageLayouts;
    }

    public ArLayout getWatchListLayouts() {
        return watchListLayouts;
    }

    /**
     * Not transient, so the column layouts are the state that is kept.
     */
    private java.util.ArrayList columnLayouts = new java.util.ArrayList();

    /** the column layouts (ColumnLayout) of the tables other than pages */
    public java.util.Iterator iterator() {
        return columnLayouts.iterator();
    }

    /** a copy holding the same column layouts, to go through while the original changes */
    @Override
    public Object clone() {
        try {
            ArColumnLayout copy = (ArColumnLayout) super.clone();
            // A new list, so adding or removing in one does not affect the other; the layouts
            // themselves are shared.
            copy.columnLayouts = new java.util.ArrayList(columnLayouts);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
