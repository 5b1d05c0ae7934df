package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import pelbetec.HotkeyAction;
import pelbetec.NewChartAction;
import pelbetec.OrderTicketAction;
import pelbetec.SetAlarmAction;
import pelbetec.ShowNewswireWindowAction;
import pelbetec.ShowQuoteDetailsAction;

/**
 * The actions a window's popup menus offer on the selected instrument (order ticket, chart, quote
 * details, news, alert): each runs its hotkey action through the session's hotkey manager. They
 * are enabled while the session is connected.
 */
public class ActionSet {
    /**
     * One set for the whole program, so enabling an action enables it in every menu that shows it.
     */
    private static final ActionSet INSTANCE = new ActionSet();

    private final Action orderAction = new Runner(OrderTicketAction.INSTANCE);
    private final Action chartAction = new Runner(NewChartAction.INSTANCE);
    private final Action detailsAction = new Runner(ShowQuoteDetailsAction.INSTANCE);
    private final Action newsAction = new Runner(ShowNewswireWindowAction.INSTANCE);
    /**
     * The alarm action is a new instance; the others use their classes' shared instances.
     */
    private final Action alertAction = new Runner(new SetAlarmAction());

    public static ActionSet get() {
        return INSTANCE;
    }

    public Action getOrderAction() {
        return orderAction;
    }

    public Action getChartAction() {
        return chartAction;
    }

    public Action getDetailsAction() {
        return detailsAction;
    }

    public Action getNewsAction() {
        return newsAction;
    }

    public Action getAlertAction() {
        return alertAction;
    }

    /** the actions are enabled while the session is connected */
    public void refresh() {
        // isAvailable is checked first, so getInstance is never asked before a context exists.
        boolean connected = ClientContext.isAvailable() && ClientContext.getInstance().isConnected();
        Action[] all = { orderAction, chartAction, detailsAction, newsAction, alertAction };
        for (int i = 0; i < all.length; i++)
            all[i].setEnabled(connected);
    }

    private static class Runner extends AbstractAction {
        private final HotkeyAction action;

        Runner(HotkeyAction action) {
            // The name is the tag's text, read once when the set is built.
            super(action.getTag().text());
            this.action = action;
        }

        public void actionPerformed(ActionEvent e) {
            // Runs through the context that is current when the action fires.
            ClientContext.getInstance().getHotkeyManager().execute(action);
        }
    }
}
