package trader.common;

import jclient.ClientContext;
import jclient.page.PageType;

import trader.common.tag.Tags;
import trader.option.OptionTraderFrame;

/**
 * The kinds of page windows the session opens by kind: the option trader.
 */
public final class PageTypes {
    /** opens an option trader window */
    public static final PageType OPTION_TRADER = new PageType(Tags.OPTION_TRADER.getKey(), null, frame -> {
        // Each call opens a new window, placed relative to the main window.
        OptionTraderFrame trader = new OptionTraderFrame(ClientContext.getInstance(), null);
        trader.setLocationRelativeTo(ClientContext.getInstance().getMainWindow());
        trader.setVisible(true);
    }) {
    };

    private PageTypes() {
    }
}
