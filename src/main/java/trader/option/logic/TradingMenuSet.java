package trader.option.logic;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import trader.action.WindowAction;
import trader.option.OptionContext;

/**
 * The chain commands of an option trader's menus: Load Chains and Load My Chains, which its
 * option logic carries out on the session's connection; they are enabled while it is connected.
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

    /** Enables the commands while the session is connected. */
    public void update() {
        // The state is read anew on each call; nothing here hears connection changes, so both
        // commands stay as last set until update runs again.
        boolean connected = jclient.ClientContext.getInstance().isConnected();
        loadChains.setEnabled(connected);
        loadMyChains.setEnabled(connected);
    }

    /** A menu item that performs one of the option logic's commands. */
    static class CommandItem extends WindowAction {
        private final Action command;

        /**
         * The key goes to WindowAction; the command is the option logic's own, shared and not
         * copied.
         */
        CommandItem(String key, Action command) {
            super(key);
            this.command = command;
        }

        @Override
        public void perform(ActionEvent event) {
            // The menu's event is handed on unchanged to the logic's command.
            command.actionPerformed(event);
        }
    }
}
