package trader.quotedetails;

import feature.group.GroupManager;

import jclient.Instrument2;

import pelbetec.selection.Context;
import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionBroadcaster;

import trader.common.hotkey.HotkeyCommand;

/**
 * The selection of a quote details tab: the contract it shows. Once attached to the group
 * manager, each new contract becomes the selection of the tab's window group.
 */
class SelectionHandler extends SelectionBroadcaster {
    private final QuoteDetailsController controller;
    private GroupManager groupManager;

    SelectionHandler(QuoteDetailsController controller) {
        this.controller = controller;
    }

    void attach(GroupManager manager) {
        this.groupManager = manager;
    }

    void detach(GroupManager manager) {
        // Only the attached manager detaches; passing any other manager leaves the link as it is.
        if (this.groupManager == manager)
            this.groupManager = null;
    }

    /** The contract changed: the listeners and the group hear of the new selection. */
    void refresh() {
        // Listeners are scheduled even with no contract; the group only gets a selection when a
        // record exists.
        scheduleRefresh();
        if (groupManager != null && getSelections2().length > 0)
            groupManager.setSelection(getSelection());
    }

    public Context getContext() {
        return Context.UNKNOWN;
    }

    public HotkeyCommand getHotkey() {
        return controller.getHotkeys();
    }

    /** One record for the contract shown; none while the tab shows none. */
    public OrderRecord[] getSelections2() {
        Instrument2 contract = controller.getConfig().getContract();
        if (Instrument2.isUndefined(contract))
            return new OrderRecord[0];
        // Each call makes a new record with this handler as its source.
        return new OrderRecord[] { new OrderRecord(contract, null, this) };
    }

    /** The tab has no table to select from. */
    public SelectableTable getActiveTable() {
        // Always null; callers must cope with having no active table.
        return null;
    }
}
