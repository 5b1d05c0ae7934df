package jclient;

import pelbetec.HotkeyMgr;
import pelbetec.MainWinHotkeyMgr;

import talrenex.ExecTableColumnCollection;

import trader.configuration.data.TraderConfig;
import trader.configuration.data.TraderType;

/**
 * Settings of the main trader window; bound to the client context while the settings are in use.
 */
public class TraderWindowConfig extends TraderConfig {

    public TraderWindowConfig() {
        // Both the trader settings and the execution table columns are of the main-window type.
        super(TraderType.MAIN, ExecTableColumnCollection.WinType.MAIN_WIN);
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        // The main window gets its own kind of hotkey manager.
        return new MainWinHotkeyMgr();
    }
}
