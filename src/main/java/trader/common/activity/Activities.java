package trader.common.activity;

import java.awt.Font;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JSplitPane;

import jclient.Cell;
import jclient.CellFilter;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderListener;

import jsecdef.SecurityProvider;

import jutils.Destroyable;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import trader.action.ActivityModel;
import trader.order.Order;

/**
 * The activity of a window that follows several instruments: the session's orders its source
 * names or its filters pick (one filter an instrument the window ordered) are logged in its
 * activity view. Its model holds those orders.
 */
public class Activities implements OrderListener, ActivityModel {
    /**
     * Any held order keeps being logged even once no filter would pick it.
     */
    private final ActivitySource source;
    /**
     * Copy-on-write lists, so picks and getRows iterate a snapshot while filters or orders are
     * added from other threads.
     */
    private final List filters = new CopyOnWriteArrayList();
    private final List<Cell> orders = new CopyOnWriteArrayList<Cell>();
    private final ActivityController controller;

    public Activities(ActivitySource source) {
        this.source = source;
        // The controller's security is always null, so its own order listener never takes an
        // order; orders reach its log only through addOrder here.
        this.controller = new ActivityController(ActivityFactory.create(new SecurityProvider() {
            public Instrument2 getSecurity() {
                return null;
            }
        }));
        // Registered for the whole life of the activity; destroy removes it.
        ClientContext.getInstance().getOrderRegistry().addListener(this);
    }

    public void onOrderUpdate(Cell order) {
        // An order already held stays in, so later changes of its state are logged even if no
        // filter or source would pick it now.
        if (orders.contains(order) || source.contains(order) || picks(order)) {
            // Keeps each order once when its updates arrive again.
            if (!orders.contains(order)) {
                orders.add(order);
            }
            controller.addOrder(order);
        }
    }

    /**
     * True when any filter accepts the order; false when there are no filters.
     */
    private boolean picks(Cell order) {
        for (Object filter : filters) {
            // getFilters hands out the live raw list, so anything added through it must be a
            // CellFilter or this cast fails.
            if (((CellFilter) filter).accept(order)) {
                return true;
            }
        }
        return false;
    }

    public List getFilters() {
        return filters;
    }

    public void addFilter(CellFilter filter) {
        filters.add(filter);
    }

    /** The orders of the activity still working. */
    public Cell[] getRows() {
        // Orders that are no longer active stay held and logged, but are not rows.
        List<Cell> working = new java.util.ArrayList<Cell>();
        for (Cell order : orders) {
            if (order.isActive()) {
                working.add(order);
            }
        }
        return working.toArray(new Cell[0]);
    }

    public ActivityModel getModel() {
        return this;
    }

    public ActivityView createView(Object host, Object settings) {
        // The host is not passed on; the controller's createView does not use it.
        return controller.createView(null, settings);
    }

    public ActivityPanel createPanel(JSplitPane split) {
        return new ActivityPanel(split);
    }

    /** The activity's hotkeys act through the manager's bindings while they are registered. */
    public Destroyable registerHotkeys(final HotkeyMgr hotkeys) {
        // The same log table is registered here and unregistered by the returned handle.
        hotkeys.register(controller.getLogTable());
        return new Destroyable() {
            public void destroy() {
                hotkeys.unregister(controller.getLogTable());
            }
        };
    }

    public void addSelectionProvider(SelectionProvider provider) {
        controller.addSelectionContext(provider);
    }

    public void removeSelectionProvider(SelectionProvider provider) {
        controller.removeSelectionContext(provider);
    }

    /** An order the window is about to make is the window's activity. */
    public Order prepareOrder(Order order) {
        // One filter is added per prepared order, also for an instrument already filtered; only
        // destroy clears them.
        addFilter(new jclient.OwnerAccountFilter(order.getInstrument()));
        return order;
    }

    public void clearSelection() {
        controller.getLogTable().clearSelection();
    }

    /** The account changed: the log shows the orders again. */
    public void refresh() {
        // on the event thread as a whole, so the log is never seen emptied and not yet filled
        if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refresh();
                }
            });
            return;
        }
        // Already on the event thread here, so clearLog and each addOrder run at once, in this
        // order.
        controller.clearLog();
        for (Cell order : orders) {
            controller.addOrder(order);
        }
    }

    public void setFont(Font font) {
        controller.setFont(font);
    }

    public void goPink(boolean pink) {
        controller.goPink(pink);
    }

    public void destroy() {
        // Stops listening first, so no update adds an order back after the lists are cleared.
        ClientContext.getInstance().getOrderRegistry().removeListener(this);
        controller.destroy();
        filters.clear();
        orders.clear();
    }
}
