package jclient.page;

import jclient.RowFilter;

/**
 * The view of one trading page: the page whose rows it shows.
 */
public class PageView {
    /**
     * Fixed at construction; a view never changes page.
     */
    private final RowFilter page;

    public PageView(RowFilter page) {
        this.page = page;
    }

    public RowFilter getPage() {
        return page;
    }
}
