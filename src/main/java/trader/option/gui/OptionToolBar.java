package trader.option.gui;

import javax.swing.JToolBar;

import trader.option.OptionContext;

/**
 * The tool bar of an option trader page: its chain commands (Load Chains, Load My Chains, Default
 * Chains).
 */
class OptionToolBar extends JToolBar {
    private final OptionContext model;

    OptionToolBar(OptionContext model) {
        this.model = model;
        // The bar stays fixed in its page and cannot be dragged off into a window of its own.
        setFloatable(false);
        // The buttons share the session's commands, so they act on whichever trader the logic was
        // last given.
        add(model.getLogic().getLoadChainsCommand());
        add(model.getLogic().getLoadMyChainsCommand());
        add(model.getLogic().getDefaultChainsCommand());
    }

    /** The page's content changed: the buttons are drawn anew. */
    void onContentChanged() {
        revalidate();
        repaint();
    }

    void dispose() {
        removeAll();
    }
}
