package jtable.layout;

import jclient.ClientContext;

import jcolumn.ArLayout;

/**
 * The column layouts of the pages, tied to the page and watch-list layout managers they come
 * from.
 */
public class ArColumnLayout {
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
}
