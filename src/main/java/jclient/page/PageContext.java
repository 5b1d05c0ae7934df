package jclient.page;

import jclient.ClientContext;

/**
 * Page context: the windows of a page follow one contract. Contract editors take part only while
 * it is switched on in the display settings.
 */
public class PageContext {
    /**
     * Read from the settings on each call, so a change in the display settings applies at once.
     */
    public static boolean isEnabled() {
        return ClientContext.getInstance().getSettings().getDisplaySettings().isPageContext();
    }

    // --- the context of one page: its key, account, content, kind and owner
    private Object key;
    private Object account;
    private Object content;
    private pelbetec.selection.Context context;
    private Object owner;

    public PageContext() {
    }

    /**
     * Every part is stored as given, nulls included.
     */
    public PageContext(Object key, Object account, Object content, pelbetec.selection.Context context, Object owner) {
        this.key = key;
        this.account = account;
        this.content = content;
        this.context = context;
        this.owner = owner;
    }
}
