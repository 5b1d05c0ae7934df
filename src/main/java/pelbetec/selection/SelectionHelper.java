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

    /**
     * The selection of the component: that of the nearest of it and its parents which is a
     * selection source, else that of the main window; null when there is none.
     */
    public static Selection getSelection(java.awt.Component comp) {
        for (java.awt.Component c = comp; c != null; c = c.getParent()) {
            if (c instanceof SelectionSource) {
                return ((SelectionSource) c).getSelectionProvider().getSelection();
            }
        }
        jclient.ClientContext2 frame = jclient.ClientContext.getMainFrame();
        return frame == null ? null : frame.getSelectionProvider().getSelection();
    }

    /** the first selected item of the component's selection; null when nothing is selected */
    private static SelectionItem firstItem(java.awt.Component comp) {
        Selection selection = getSelection(comp);
        SelectionItem[] items = selection == null ? null : selection.getItems();
        return items == null || items.length == 0 ? null : items[0];
    }

    /** the instrument of the first selected row of the component; null when none is selected */
    public static Instrument2 getSelectedInstrument(java.awt.Component comp) {
        SelectionItem item = firstItem(comp);
        return item == null ? null : item.getInstrument();
    }

    public static Instrument2 getInstrument(java.awt.Component comp) {
        return getSelectedInstrument(comp);
    }

    public static Instrument2 instrumentFor(java.awt.Component comp) {
        return getSelectedInstrument(comp);
    }

    /** the order of the first selected row of the component; null when that row holds no order */
    public static jclient.Cell getSelectedOrder(java.awt.Component comp) {
        SelectionItem item = firstItem(comp);
        return item == null || item.getRecord() == null || !item.getRecord().hasOrder() ? null : item.getRecord().getOrder();
    }

    public static jclient.Cell getSelectedCell(java.awt.Component comp) {
        return getSelectedOrder(comp);
    }

    /** the window group the page is linked in; none without a page */
    public static belvalio.WindowGroup getWindowGroup(trader.tab.DetachedPage page) {
        return page == null ? belvalio.WindowGroup.GROUP_NONE : page.getWindowGroup();
    }
}
