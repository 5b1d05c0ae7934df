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
        // The provider and the page are not used. Only one item is built, and the record's own
        // instrument wins over the group's.
        if (record != null) {
            return new SelectionItem[] { new SelectionItem(record.getInstrument(), record) };
        }
        return new SelectionItem[] { new SelectionItem(group, null) };
    }

    /** The selection of the one order, from the provider's source and scope. */
    public static Selection createSelection(jclient.Cell order, SelectionProvider provider) {
        // The record has no speed type. Its source, and the selection's, is the provider's source.
        OrderRecord record = new OrderRecord(order, null, provider.getSource());
        return new Selection(new SelectionItem[] { new SelectionItem(order.getInstrument(), record) },
                provider.getSource(), provider.getScope());
    }

    /**
     * The first selected record of the component: of the nearest of it and its parents which is a
     * selection source, else of the main window; null when nothing is selected.
     */
    private static OrderRecord firstRecord(java.awt.Component comp) {
        // The search stops at the first selection source. An empty selection there gives null
        // without falling back to the main window.
        for (java.awt.Component c = comp; c != null; c = c.getParent()) {
            if (c instanceof SelectionSource) {
                Selection selection = ((SelectionSource) c).getSelectionProvider().getSelection();
                SelectionItem[] items = selection == null ? null : selection.getItems();
                // An item without a record gets a new record, with the component as source and no
                // speed type.
                return items == null || items.length == 0 ? null : items[0].getRecord() != null ? items[0].getRecord()
                        : new OrderRecord(items[0].getInstrument(), null, c);
            }
        }
        // Reached only when no component in the chain is a selection source; without a main frame
        // the result is null.
        jclient.ClientContext2 frame = jclient.ClientContext.getMainFrame();
        OrderRecord[] records = frame == null ? null : frame.getSelectionProvider().getSelection();
        return records == null || records.length == 0 ? null : records[0];
    }

    /** the instrument of the first selected row of the component; null when none is selected */
    public static Instrument2 getSelectedInstrument(java.awt.Component comp) {
        OrderRecord record = firstRecord(comp);
        return record == null || !record.hasInstrument() ? null : record.getInstrument();
    }

    /**
     * Same as getSelectedInstrument.
     */
    public static Instrument2 getInstrument(java.awt.Component comp) {
        return getSelectedInstrument(comp);
    }

    /**
     * Same as getSelectedInstrument.
     */
    public static Instrument2 instrumentFor(java.awt.Component comp) {
        return getSelectedInstrument(comp);
    }

    /** the order of the first selected row of the component; null when that row holds no order */
    public static jclient.Cell getSelectedOrder(java.awt.Component comp) {
        OrderRecord record = firstRecord(comp);
        return record == null || !record.hasOrder() ? null : record.getOrder();
    }

    /**
     * Same as getSelectedOrder.
     */
    public static jclient.Cell getSelectedCell(java.awt.Component comp) {
        return getSelectedOrder(comp);
    }

    /** the window group the page is linked in; none without a page */
    public static belvalio.WindowGroup getWindowGroup(trader.tab.DetachedPage page) {
        return page == null ? belvalio.WindowGroup.GROUP_NONE : page.getWindowGroup();
    }
    /**
     * The items selected in the provider; with none selected, one item for the row's contract, or
     * none without a row.
     */
    public static SelectionItem[] collect(jclient.Row row, SelectionProvider provider) {
        // A null provider or a null selection counts as nothing selected.
        Selection selection = provider == null ? null : provider.getSelection();
        SelectionItem[] items = selection == null ? null : selection.getItems();
        if (items != null && items.length > 0) {
            return items;
        }
        // The row is used only when nothing is selected. A row without an instrument gives an
        // empty array, never null.
        return row == null || row.getInstrument() == null ? new SelectionItem[0]
                : new SelectionItem[] { new SelectionItem(row.getInstrument(), null) };
    }

    /** Offers the selection to the action, which is enabled by what it holds. */
    public static void apply(SelectionRequest request, trader.action.BoundAction action) {
        // The request is only handed over; the action decides its own enabled state.
        action.setRequest(request);
    }
}
