package jclient.page;

import jclient.ClientContext;

/**
 * Page context: the windows of a page follow one contract. Contract editors take part only while
 * it is switched on in the display settings.
 */
public class PageContext {
    public static boolean isEnabled() {
        return ClientContext.getInstance().getSettings().getDisplaySettings().isPageContext();
    }
}
