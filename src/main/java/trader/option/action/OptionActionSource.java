package trader.option.action;

import trader.action.ActionList;

/**
 * A panel that offers the option trader's actions.
 */
public interface OptionActionSource {
    OptionActions getOptionActions();

    /**
     * Host menus collect this list. OptionActions' list is always empty.
     */
    ActionList getActionList();
}
