package trader.option.gui;

import javax.swing.JToolBar;

import trader.option.OptionContext;

/**
 * The tool bar of an option trader page: its chain commands (Load Chains, Load My Chains, Default
 * Chains); the chain commands are enabled while the trader has an underlying.
 */
class OptionToolBar extends JToolBar {
    private final OptionContext model;

    OptionToolBar(OptionContext model) {
        this.model = model;
        setFloatable(false);
        add(model.getLogic().getLoadChainsCommand());
        add(model.getLogic().getLoadMyChainsCommand());
        add(model.getLogic().getDefaultChainsCommand());
        onContentChanged();
    }

    /** The page's content changed: the commands follow the trader's state. */
    void onContentChanged() {
        model.getLogic().getLoadChainsCommand().setEnabled(model.getUnderlying() != null);
    }

    void dispose() {
        removeAll();
    }
}
