package trader.option.gui;

import trader.tab.TabContainer;

/**
 * The page model of an option trader page: the rows the session's commands act on while the page
 * is selected.
 */
class OptionTabContainer extends TabContainer {
    /**
     * The page whose rows this model holds; set once, when the model is built.
     */
    final OptionTraderPage owner;

    OptionTabContainer(OptionTraderPage owner) {
        this.owner = owner;
    }
}
