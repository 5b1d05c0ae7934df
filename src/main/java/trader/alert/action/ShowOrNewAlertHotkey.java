package trader.alert.action;

import pelbetec.HotkeyAction;

import trader.common.tag.Tag;

/**
 * Shows the alerts of the selected row's contract, or starts a new one when it has none; handled
 * by the current tab.
 */
public class ShowOrNewAlertHotkey extends HotkeyAction {
    /**
     * One shared instance; the current tab handles it when the hotkey is run.
     */
    public static final ShowOrNewAlertHotkey INSTANCE = new ShowOrNewAlertHotkey();

    public ShowOrNewAlertHotkey() {
        // "Alert" is the tag's language key.
        super(new Tag("Alert")); //$NON-NLS-1$
    }
}
