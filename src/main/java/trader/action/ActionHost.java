package trader.action;

import pelbetec.selection.SelectionProvider;

/**
 * A window whose actions act on what is selected in it.
 */
public interface ActionHost {
    SelectionProvider getSelectionProvider();
}
