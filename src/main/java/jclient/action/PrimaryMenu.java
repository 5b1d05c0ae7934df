package jclient.action;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Menu of the most used main window commands, opened by its primary action.
 */
public class PrimaryMenu extends BaseAction {
    private final PrimaryAction primaryAction;

    public PrimaryMenu(ClientContext2 clientContext2) {
        super(clientContext2, new Tag("Primary")); //$NON-NLS-1$
        // Made after super, so the action reads a title that is already set.
        primaryAction = new PrimaryAction(this);
    }

    public PrimaryAction getPrimaryAction() {
        return primaryAction;
    }

    @Override
    public void buildMenu() {
        // super.buildMenu clears the old items first. finishMenu then brings the new items' state
        // up to date.
        super.buildMenu();
        addHandler("New_Chart", "onNewChart"); //$NON-NLS-1$ //$NON-NLS-2$
        addHandler("Request_Quote", "onRequestQuote"); //$NON-NLS-1$ //$NON-NLS-2$
        addHandler("Layout", "onLayout"); //$NON-NLS-1$ //$NON-NLS-2$
        finishMenu();
    }

    @Override
    public void accept(SelectionHolder holder) {
        // Tells the handler directly, with the same effect as BaseAction.onSelection.
        getSelectionHandler().onSelection(this, holder);
    }
}
