package pelbetec.selection;

import jclient.Instrument2;

import trader.tab.DetachedPage;

/**
 * Builds selection items.
 */
public final class SelectionHelper {
    private SelectionHelper() {
    }

    /**
     * One item for the record when there is one, else one item for the group's instrument.
     */
    public static SelectionItem[] createItems(Instrument2 group, OrderRecord record, SelectionProvider provider,
            DetachedPage page) {
        if (record != null) {
            return new SelectionItem[] { new SelectionItem(record.getInstrument(), record) };
        }
        return new SelectionItem[] { new SelectionItem(group, null) };
    }

    /** the window group the page is linked in; none without a page */
    public static belvalio.WindowGroup getWindowGroup(trader.tab.DetachedPage page) {
        return page == null ? belvalio.WindowGroup.GROUP_NONE : page.getWindowGroup();
    }
}
