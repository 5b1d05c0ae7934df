package feature.integratedticket;

import feature.roe.SpeedType;

import jclient.Cell;

import pelbetec.selection.Context;
import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionBroadcaster;

import trader.common.hotkey.HotkeyCommand;

/**
 * The selection of the integrated ticket: the order its order entry edits. Its listeners (the
 * button panels, the status bar, the window group) hear each new order.
 */
public class SelectionHub extends SelectionBroadcaster {
    private final HotkeyCommand hotkeys;
    private final Object window;
    /**
     * Never null, because no order gives an empty array.
     */
    private OrderRecord[] records = new OrderRecord[0];

    public SelectionHub(HotkeyCommand hotkeys, Object window) {
        this.hotkeys = hotkeys;
        this.window = window;
    }

    /** The order becomes the selection; the listeners hear of it. */
    public void select(Cell order) {
        // Each selection makes a new array and record, and an array handed out earlier is left as
        // it was.
        records = order == null ? new OrderRecord[0] : new OrderRecord[] { new OrderRecord(order, SpeedType.STOCKS, window) };
        scheduleRefresh();
    }

    public Context getContext() {
        return Context.TRADING_PAGE;
    }

    public HotkeyCommand getHotkey() {
        return hotkeys;
    }

    public OrderRecord[] getSelections2() {
        return records;
    }

    /** the ticket's selection comes from its order entry, not from a table */
    public SelectableTable getActiveTable() {
        return null;
    }
}
