package trader.option.logic;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import jclient.ApplicationMode;
import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderCreator;

import jutils.CheckMenuItem;

import trader.action.RunnableAction;
import trader.action.WindowAction;
import trader.common.tag.Tag;
import trader.option.OptionContext;

/**
 * The market and trading items of an option trader's menus: Default Chains, Refresh, the link of
 * the trader to its window group (a check item kept in the page's content), Buy and Sell of the
 * selected option (a market order of one contract), Cancel of its working orders, Exercise (while
 * the session may exercise options), Close Position, Transmit and Cancel All (the working orders of the
 * trader's options) of the trading mode, and the page's
 * financial data item.
 */
public class MarketMenuSet {
    private final OptionContext context;
    private final WindowAction defaultChains;
    private final WindowAction refresh;
    private final ToggleAction link;
    private final WindowAction buy;
    private final WindowAction sell;
    private final WindowAction cancel;
    private final WindowAction exercise;
    private final WindowAction restricted;
    private final WindowAction transmit;
    private final WindowAction cancelAll;
    private final Action financialData;

    public MarketMenuSet(final OptionContext context) {
        this.context = context;
        // Shares the logic's Default Chains command rather than a task of its own.
        defaultChains = new TradingMenuSet.CommandItem("Default_Chains", context.getLogic().getDefaultChainsCommand());
        refresh = new Item("Refresh", () -> context.refresh());
        link = new ToggleAction("Link_Option_Chains");
        // Buy orders on side '1' and Sell on side '2'; closeSelected uses the same codes.
        buy = new Item("Buy", () -> order('1'));
        sell = new Item("Sell", () -> order('2'));
        cancel = new Item("Cancel", () -> cancelSelected());
        exercise = new Item("Option_Exercise", () -> ClientContext.getInstance().getExerciseManager().showWindow());
        restricted = new Item("Close_Position", () -> closeSelected());
        // Transmit orders on whichever side the trader has selected.
        transmit = new Item("Transmit", () -> order(context.getSelectedSide()));
        cancelAll = new Item("Cancel_All", () -> cancelAll());
        // Refreshes the trader like Refresh, but as an action of ApplicationMode.FINANCIAL_DATA.
        financialData = new RunnableAction(() -> context.refresh(), null, new Tag("Financial_Data"), null, ApplicationMode.FINANCIAL_DATA);
    }

    public WindowAction getThirdMarketItem() {
        return defaultChains;
    }

    public WindowAction getFourthMarketItem() {
        return refresh;
    }

    public ToggleAction getCheckAction() {
        return link;
    }

    public WindowAction getFirstTradingItem() {
        return buy;
    }

    public WindowAction getSecondTradingItem() {
        return sell;
    }

    public WindowAction getThirdTradingItem() {
        return cancel;
    }

    /** Exercise, while the session may exercise options; else none */
    public WindowAction getOptionalTradingItem() {
        // Checked on each call, so a change of permissions shows the next time the item is asked
        // for.
        return ClientContext.getInstance().getPermissions().getOptionExercise().isAllowed() ? exercise : null;
    }

    public WindowAction getRestrictedTradingItem() {
        return restricted;
    }

    public WindowAction getFirstModeItem() {
        return transmit;
    }

    public WindowAction getSecondModeItem() {
        return cancelAll;
    }

    public Action getFinancialDataItem() {
        return financialData;
    }

    /** Places a market order of one contract of the selected option. */
    private void order(char side) {
        Instrument2 option = context.getSelectedQuote();
        // Nothing is ordered without a selected option.
        if (Instrument2.isEmpty(option)) {
            return;
        }
        OrderCreator creator = new OrderCreator();
        creator.setSide(side);
        // Always one contract, whatever the side.
        creator.setQuantity(1);
        ClientContext.getInstance().getOrderManager().submit(option, creator);
    }

    /** Cancels the working orders of the selected option. */
    private void cancelSelected() {
        Instrument2 option = context.getSelectedQuote();
        for (Cell order : ClientContext.getInstance().getOrderManager().getCells()) {
            // Matched by contract id; with no selection nothing is cancelled, though every order
            // is still visited.
            if (order.isWorking() && option != null && order.getInstrument().getConid() == option.getConid()) {
                ClientContext.getInstance().getOrderManager().cancel(order);
            }
        }
    }

    /** Cancels the working orders of the trader's options and underlying. */
    private void cancelAll() {
        for (Cell order : ClientContext.getInstance().getOrderManager().getCells()) {
            // Every working order whose instrument's symbol equals the trader's underlying is
            // cancelled; none while there is no underlying.
            if (order.isWorking() && context.getUnderlying() != null && context.getUnderlying().equals(order.getInstrument().getSymbol())) {
                ClientContext.getInstance().getOrderManager().cancel(order);
            }
        }
    }

    /** Sells what the session holds of the selected option (buys back a short position). */
    private void closeSelected() {
        Instrument2 option = context.getSelectedQuote();
        if (Instrument2.isEmpty(option)) {
            return;
        }
        double held = context.getPosition(option);
        // A flat position places no order.
        if (held != 0) {
            OrderCreator creator = new OrderCreator();
            // Long sells and short buys back: e.g. held -3 buys 3, held 2 sells 2.
            creator.setSide(held > 0 ? '2' : '1');
            // The quantity is the size held, without its sign.
            creator.setQuantity(Math.abs(held));
            ClientContext.getInstance().getOrderManager().submit(option, creator);
        }
    }

    /** A menu item running a task of the trader. */
    static class Item extends WindowAction {
        private final Runnable task;

        Item(String key, Runnable task) {
            super(key);
            this.task = task;
        }

        @Override
        public void perform(ActionEvent event) {
            task.run();
        }
    }

    /** The link of the trader's option chains to its window group, kept in the page's content. */
    public class ToggleAction extends WindowAction {
        ToggleAction(String key) {
            super(key);
        }

        public CheckMenuItem createCheckMenuItem() {
            return new CheckMenuItem(this);
        }

        @Override
        public void perform(ActionEvent event) {
            // From a button or check item the new state is its own; from any other source the
            // stored state flips.
            boolean selected = event.getSource() instanceof javax.swing.AbstractButton
                    ? ((javax.swing.AbstractButton) event.getSource()).isSelected()
                    : !context.getContent().isMenuItemSelected();
            // The state lives in the page's content, not in the action.
            context.getContent().setMenuItemSelected(selected);
        }
    }
}
