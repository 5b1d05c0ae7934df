package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import jclient.ClientContext;
import jclient.action.ActionSupport;

import pelbetec.CancelAllOrdersAction;
import pelbetec.DefaultBuyAction;
import pelbetec.OrderTicketAction;
import pelbetec.ShowOrderWizardAction;
import pelbetec.TransmitAction;

/**
 * The trading items of the hotkey menu: each runs its hotkey command on the main window and shows
 * the key bound to it there.
 */
public final class TradeMenuItems {
    /**
     * Only static factories; no instances.
     */
    private TradeMenuItems() {
    }

    /** the order wizard, for the extended menu */
    public static JMenuItem extendedItem() {
        // A new wizard action is made on each call, like the cancel-all item below, while the
        // ticket and default buy items share one instance.
        return new ShowOrderWizardAction().createMenuItem(ClientContext.getInstance().getHotkeyManager());
    }

    /** the order ticket of the selected contract */
    public static JMenuItem tradeItem() {
        return OrderTicketAction.INSTANCE.createMenuItem(ClientContext.getInstance().getHotkeyManager());
    }

    /** transmits the selected orders; a view-only session may not */
    public static JMenuItem actionItem(ClientContext client, ActionSupport support, boolean withKey) {
        // The item is always built and only disabled in a view-only session, so it still shows in
        // the menu.
        JMenuItem item = support.createItem(new TransmitAction(), withKey);
        item.setEnabled(!client.isViewOnly());
        return item;
    }

    /**
     * Cancels all orders; the key shown is the one the main window's hotkey manager binds to it.
     */
    public static JMenuItem orderItem() {
        return new CancelAllOrdersAction().createMenuItem(ClientContext.getInstance().getHotkeyManager());
    }

    /** a buy order with the default settings */
    public static JMenuItem defaultItem() {
        return DefaultBuyAction.INSTANCE.createMenuItem(ClientContext.getInstance().getHotkeyManager());
    }
}
