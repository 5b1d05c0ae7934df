package trader.option;

import javax.swing.TransferHandler;

import pelbetec.selection.SelectionProvider;

import trader.action.ActionSource;
import trader.action.rfq.RfqHandler;
import trader.common.hotkey.HotkeyCommand;
import trader.option.action.OptionActions;

/**
 * What an option trader's panel works with: the contracts dropped on it, its actions and hotkeys,
 * its requests for quote and the selection its hotkeys act on.
 */
public interface OptionConfig extends ActionSource {
    TransferHandler getTransferHandler();

    OptionActions getOptionActions();

    HotkeyCommand getHotkeys();

    /**
     * The actions the panel's menus and hotkeys run.
     */
    OptionActions getActionManager();

    RfqHandler getRfqHandler();

    /** Makes the selection of the active table the one offered, before it is fetched. */
    void prepareSelection();

    /**
     * The selection the hotkeys act on; prepareSelection comes before it is read.
     */
    SelectionProvider getSelectionProvider();
}
