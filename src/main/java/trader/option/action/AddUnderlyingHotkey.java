package trader.option.action;

import pelbetec.HotkeyAction;

import trader.common.tag.Tag;

/**
 * Adds the underlying of the selected row to the page; handled by the current tab.
 */
public class AddUnderlyingHotkey extends HotkeyAction {
    public AddUnderlyingHotkey() {
        // Only the tag is given here; the current tab performs the action.
        super(new Tag("Add_Underlying"));
    }
}
