package pelbetec.selection;

import trader.common.hotkey.HotkeyCommand;

/**
 * Gives the current selection of a component, where it comes from and its scope.
 */
public interface SelectionProvider {
    HotkeyCommand getHotkeyDescriptor();

    Selection getSelection();

    Object getSource();

    Object getScope();
}
