package trader.common.activity;

import jclient.Instrument2;

import jsecdef.SecurityProvider;

import pelbetec.selection.TableSelectionController;

import trader.action.ActionState;

/**
 * The activity of a tool that shows no single security (the yield optimizer): the orders placed
 * from it, in the log its view shows, within the context's rules.
 */
public class ActivityManager extends ActivityController {
    /**
     * With no security the base listener takes no order on its own; only orders passed to addOrder
     * join.
     */
    private static final SecurityProvider NO_SECURITY = new SecurityProvider() {
        public Instrument2 getSecurity() {
            return null;
        }
    };

    private final ActivityContext context;
    private TableSelectionController selectionHandler;
    private boolean pink;
    private int orderCount;

    public ActivityManager(ActivityContext context) {
        super(ActivityFactory.create(NO_SECURITY));
        this.context = context;
    }

    public ActivityContext getContext() {
        return context;
    }

    /** the view's log joins the selection, so hotkeys act on its orders too */
    public void setSelectionHandler(TableSelectionController handler) {
        // The log leaves the old controller before it joins the new one, so it is in at most one.
        if (selectionHandler != null) {
            removeSelectionContext(selectionHandler);
        }
        selectionHandler = handler;
        if (handler != null) {
            addSelectionContext(handler);
        }
    }

    public void setPink(boolean pink) {
        this.pink = pink;
    }

    public boolean isPink() {
        return pink;
    }

    public void addOrder(jclient.Cell order) {
        // Counts every call, also each state update of an order already logged, since the base
        // listener calls this method.
        orderCount++;
        super.addOrder(order);
    }

    /** orders may be placed when the context allows them; busy once an order was placed */
    public ActionState getActionState() {
        // For example, after one placed order and two updates of it the count is 3, and still
        // busy.
        return new ActionState(context.allowsOrders(), orderCount > 0);
    }

    /** the view of the activity's log in a tab of the tool */
    public ActivityView createView(trader.tab.Tab tab, Object settings) {
        // The cast picks the base overload; the tab is not used.
        return createView((ActivityHost) null, settings);
    }
}
