package trader.option.logic;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import trader.action.WindowAction;
import trader.option.OptionContext;

/**
 * The chain commands of an option trader's menus: Load Chains and Load My Chains, which its
 * option logic carries out; they are enabled while the trader has an underlying.
 */
public class TradingMenuSet {
    private final OptionContext context;
    private final CommandItem loadChains;
    private final CommandItem loadMyChains;

    public TradingMenuSet(OptionContext context) {
        this.context = context;
        loadChains = new CommandItem("Load_Chains", context.getLogic().getLoadChainsCommand());
        loadMyChains = new CommandItem("Load_My_Chains", context.getLogic().getLoadMyChainsCommand());
    }

    public WindowAction getFirstMarketItem() {
        return loadChains;
    }

    public WindowAction getSecondMarketItem() {
        return loadMyChains;
    }

    /** Enables the commands that need an underlying once the trader has one. */
    public void update() {
        loadChains.setEnabled(context.getUnderlying() != null);
    }

    /** A menu item that performs one of the option logic's commands. */
    static class CommandItem extends WindowAction {
        private final Action command;

        CommandItem(String key, Action command) {
            super(key);
            this.command = command;
        }

        @Override
        public void perform(ActionEvent event) {
            command.actionPerformed(event);
        }
    }
}
