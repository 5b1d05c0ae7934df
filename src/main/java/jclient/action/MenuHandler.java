package jclient.action;

import feature.selector.SelectionHolder;

import jclient.SelectionHandler;

/**
 * Opens a menu of the main window: its items are brought up to date, then the selection handler
 * is told the user picked it, under the given selection scope or alone.
 */
public class MenuHandler {
    private final SelectionHandler selectionHandler;

    public MenuHandler(SelectionHandler selectionHandler) {
        this.selectionHandler = selectionHandler;
    }

    public void open(BaseAction menu, SelectionHolder holder) {
        // Refreshes first, so the handler sees the menu with its items' current state.
        menu.refresh();
        selectionHandler.onSelection(menu, holder);
    }

    public void open(BaseAction menu) {
        menu.refresh();
        // Without a holder, the handler is told about the menu alone.
        selectionHandler.onSelection(menu);
    }
}
