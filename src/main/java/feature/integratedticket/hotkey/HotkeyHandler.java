package feature.integratedticket.hotkey;

import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyCommand;
import trader.common.hotkey.HotkeyTarget;

/**
 * The hotkey handling of the integrated ticket: its commands are those of the main window's page,
 * run for the ticket's selection.
 */
public class HotkeyHandler extends HotkeyCommand implements HotkeyTarget {

    @Override
    public Context getContext() {
        // Always the trading page, so the ticket's hotkeys resolve as that page's do.
        return Context.TRADING_PAGE;
    }
}
