package trader.common.hotkey;

import java.awt.Component;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;

import jsecdef.SecurityProvider;

import jutils.Log;

import pelbetec.CancelAllOrdersAction;
import pelbetec.HotkeyAction;
import pelbetec.selection.Context;

import trader.common.tag.Tag;

/**
 * The hotkey handling of a window that shows one security: it cancels the orders of that security
 * itself and hands every other command on to the hotkey handling of the main window's page.
 */
public class HotkeyHandler extends HotkeyCommand {
    private static final Tag CANCEL_ALL_QUESTION = new Tag("Cancel_All_Question"); //$NON-NLS-1$

    private final SecurityProvider window;
    private final Context context;

    public HotkeyHandler(SecurityProvider window, Context context) {
        this.window = window;
        this.context = context;
    }

    /**
     * Returns the main tab's handling as it is, without checking whether it is this handler.
     */
    private static HotkeyCommand main() {
        return ClientContext.getInstance().getHotkeys().getCommand();
    }

    public void execute(HotkeyAction action, Object param) {
        // Cancel-all is handled here: only the orders of this window's security are cancelled,
        // after the user confirms. Every other action is handed on.
        if (action instanceof CancelAllOrdersAction) {
            // The confirmation has no owner component.
            cancelAllOrders(null, true, true);
            return;
        }
        super.execute(action, param);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Cancels the working orders of the session: those of the window's security when ofSecurity,
     * else all of them. With ask the user confirms first; nothing is asked when none works.
     */
    public void cancelAllOrders(Component owner, boolean ask, boolean ofSecurity) {
        ClientContext.OrderMonitor orders = ClientContext.getInstance().getOrderRegistry();
        Instrument2 security = window.getSecurity();
        // The orders are collected first, so the question is asked once, and only when there is
        // something to cancel.
        java.util.List working = new java.util.ArrayList();
        for (Cell cell : orders.getCells()) {
            // With ofSecurity set and no security shown, nothing matches, so nothing is cancelled.
            if (cell.isActive() && (!ofSecurity || (security != null && security.equals(cell.getInstrument())))) {
                working.add(cell);
            }
        }
        // Nothing is asked when no order is working; if the user declines, none is cancelled.
        if (working.isEmpty() || (ask && !Log.confirm(owner, CANCEL_ALL_QUESTION.text()))) {
            return;
        }
        for (Object cell : working) {
            orders.cancel((Cell) cell);
        }
    }

    /** A window's handling that follows no single security; its orders are marked with where they come from. */
    private trader.order.OrderOrigin origin;

    public trader.order.OrderOrigin getOrigin() {
        return origin;
    }

    /**
     * This handler follows no security: getSecurity is always null, so the cancel-all in execute
     * finds no orders.
     */
    protected HotkeyHandler(trader.order.OrderOrigin origin) {
        this(new SecurityProvider() {
            public Instrument2 getSecurity() {
                return null;
            }
        }, Context.UNKNOWN);
        this.origin = origin;
    }

    public javax.swing.JFrame getFrame() {
        return (javax.swing.JFrame) ClientContext.getMainFrame();
    }

    public pelbetec.HotkeyMgr getHotkeyMgr() {
        return ClientContext.getInstance().getHotkeyManager();
    }

    public jcolumn.Columns getColumns() {
        return new jcolumn.Columns();
    }

    /**
     * The parent's kind is the same as this handler's own kind.
     */
    public Context getParentContext() {
        return getContext();
    }

    /**
     * There is nothing to reset, because this handling keeps no selection of its own.
     */
    public void resetSelection() {
    }

    /** The session's orders changed: the main window's page hears of them as well. */
    public void cellsChanged(Cell[] cells) {
        for (Cell cell : cells) {
            // Each changed order is handed to the main tab's handling, as a click would be.
            main().handle(cell);
        }
    }

}
