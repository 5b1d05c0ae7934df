package jclient.page;

import jclient.TablePage;

/**
 * The view of one trading page: the page whose rows it shows.
 */
public class PageView {
    /**
     * Fixed for the view's lifetime; there is no setter.
     */
    private final TablePage page;

    public PageView(TablePage page) {
        this.page = page;
    }

    public TablePage getPage() {
        return page;
    }
}
